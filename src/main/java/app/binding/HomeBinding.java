/*
 * Binds the home layout's views to HomeViewModel. The constructor looks up the views and marks
 * everything dirty. setViewModel registers the model's four observable fields under local field
 * ids 0 to 3 and sets bit 4. onFieldChange then sets the bit of whichever field changed.
 * executeBindings takes and clears the flags under the lock, then rewrites only the texts whose
 * own bit or the view-model bit is set. No text is written until a view model has been set.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.niceapp.step.walking.tracker.BR;
import com.niceapp.step.walking.tracker.R;

import app.home.ui.HomeViewModel;
import app.home.ui.StepProgressView;

/**
 * Binding of fragmen_home: the four texts follow HomeViewModel's observable fields.
 */
public class HomeBinding extends ViewDataBinding {
    /**
     * Bit 4 sits just above the four field bits (masks 1, 2, 4 and 8), so one mask per text tests
     * "this field or the whole model changed".
     */
    private static final long VIEW_MODEL_DIRTY = 1 << 4;

    public final TextView stepCountView;
    public final ImageView runGif;
    public final Button btnInputExercise;
    public final Button btnInputWeight;
    public final StepProgressView progress;
    private final TextView mileagesText;
    private final TextView durationText;
    private final TextView caloriesText;
    private HomeViewModel viewModel;
    /** Bits 0 to 3: steps, mileages, duration, calories changed; bit 4: a new view model. */
    private long dirtyFlags;

    public HomeBinding(DataBindingComponent component, View root) {
        // The 4 is the number of observable fields the binding watches, matching local field ids 0
        // to 3 in setViewModel.
        super(component, root, 4);
        stepCountView = root.findViewById(R.id.step_count_view);
        runGif = root.findViewById(R.id.run_gif);
        btnInputExercise = root.findViewById(R.id.btn_input_exercise);
        btnInputWeight = root.findViewById(R.id.btn_input_weight);
        progress = root.findViewById(R.id.progress);
        mileagesText = root.findViewById(R.id.txt_mileages);
        durationText = root.findViewById(R.id.txt_duration);
        caloriesText = root.findViewById(R.id.txt_calories);
        setRootTag(root);
        // Marks every bit, so the first rebind after a view model arrives writes all four texts.
        invalidateAll();
    }

    public void setViewModel(HomeViewModel viewModel) {
        this.viewModel = viewModel;
        // The registration index is the bit number: a change in steps reaches onFieldChange with
        // localFieldId 0 and sets mask 1, and calories at index 3 sets mask 8.
        updateRegistration(0, viewModel.getSteps());
        updateRegistration(1, viewModel.getMileages());
        updateRegistration(2, viewModel.getDuration());
        updateRegistration(3, viewModel.getCalories());
        synchronized (this) {
            dirtyFlags |= VIEW_MODEL_DIRTY;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId == BR.viewModel) {
            setViewModel((HomeViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            // Example: a calories change arrives with localFieldId 3, giving 1 << 3 = 8, which
            // executeBindings tests with VIEW_MODEL_DIRTY | 8.
            dirtyFlags |= 1 << localFieldId;
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0xF sets bits 0 to 3 and VIEW_MODEL_DIRTY adds 16, so the flags become 31.
            dirtyFlags = VIEW_MODEL_DIRTY | 0xF;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            // Copying and clearing under the lock means a change that arrives while the texts are
            // written sets a fresh bit for the next pass and is not lost.
            flags = dirtyFlags;
            dirtyFlags = 0;
        }
        // The flags are already cleared at this point, so a rebind before setViewModel writes
        // nothing; setViewModel sets bit 4 again, so all four texts are written on the next pass.
        if (viewModel == null) {
            return;
        }
        if ((flags & (VIEW_MODEL_DIRTY | 1)) != 0) {
            stepCountView.setText(viewModel.getSteps().get());
        }
        if ((flags & (VIEW_MODEL_DIRTY | 2)) != 0) {
            mileagesText.setText(viewModel.getMileages().get());
        }
        if ((flags & (VIEW_MODEL_DIRTY | 4)) != 0) {
            durationText.setText(viewModel.getDuration().get());
        }
        if ((flags & (VIEW_MODEL_DIRTY | 8)) != 0) {
            caloriesText.setText(viewModel.getCalories().get());
        }
    }
}
