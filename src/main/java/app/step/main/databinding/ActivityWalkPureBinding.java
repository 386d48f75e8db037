package app.step.main.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.niceapp.step.walking.tracker.BR;
import com.niceapp.step.walking.tracker.R;
import com.wang.myapplication.ui.activity.WalkViewModel;

/**
 * Binding of activity_walk_pure; the activity writes its texts itself, so the view model binds no
 * view.
 */
public class ActivityWalkPureBinding extends ViewDataBinding {
    public final TextView stepsText;
    public final TextView distanceText;
    public final TextView caloriesText;
    public final Button firstButton;
    public final Button secondButton;
    private WalkViewModel viewModel;
    private boolean dirty;

    public ActivityWalkPureBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        stepsText = root.findViewById(R.id.steps_text);
        distanceText = root.findViewById(R.id.distance_text);
        caloriesText = root.findViewById(R.id.calories_text);
        firstButton = root.findViewById(R.id.button1);
        secondButton = root.findViewById(R.id.button2);
        setRootTag(root);
        invalidateAll();
    }

    public void setViewModel(WalkViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirty = true;
        }
        requestRebind();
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
        synchronized (this) {
            dirty = false;
        }
    }
}
