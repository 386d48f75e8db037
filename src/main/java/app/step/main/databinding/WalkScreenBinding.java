package app.step.main.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.niceapp.step.walking.tracker.BR;
import com.wang.myapplication.ui.activity.WalkViewModel;

/**
 * What the two walk screens' bindings share: they take a WalkViewModel that binds no view, since
 * the activities write their texts themselves, so a rebind only clears the dirty flag.
 */
public abstract class WalkScreenBinding extends ViewDataBinding {
    private WalkViewModel viewModel;
    private boolean dirty;

    WalkScreenBinding(DataBindingComponent component, View root) {
        // Zero observable slots, since the view model's fields are never registered.
        super(component, root, 0);
    }

    public void setViewModel(WalkViewModel viewModel) {
        this.viewModel = viewModel;
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId == BR.viewModel) {
            setViewModel((WalkViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered, so no field change ever asks for a rebind.
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirty = true;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirty;
        }
    }

    @Override
    protected void executeBindings() {
        // There are no views to update; clearing the flag is all a rebind does.
        synchronized (this) {
            dirty = false;
        }
    }
}
