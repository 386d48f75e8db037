package app.step.main.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.niceapp.step.walking.tracker.R;

/**
 * Binding of activity_walk; the activity writes its texts itself, so the view model binds no view.
 */
public class ActivityWalkBinding extends WalkScreenBinding {
    public final TextView stepsText;
    public final TextView gradientText;

    public ActivityWalkBinding(DataBindingComponent component, View root) {
        // The base registers no observable fields, so only the views are looked up here.
        super(component, root);
        stepsText = root.findViewById(R.id.steps_text);
        gradientText = root.findViewById(R.id.gradient_text);
        // Tagged and invalidated after the view fields are set, so any rebind sees them.
        setRootTag(root);
        invalidateAll();
    }
}
