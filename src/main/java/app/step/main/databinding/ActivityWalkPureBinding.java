/*
 * Looks up the pure walk screen's three texts and two buttons once from the root and exposes them
 * as fields. The shared base class keeps the view model and the dirty flag.
 */
package app.step.main.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.niceapp.step.walking.tracker.R;

/**
 * Binding of activity_walk_pure; the activity writes its texts itself, so the view model binds no
 * view.
 */
public class ActivityWalkPureBinding extends WalkScreenBinding {
    public final TextView stepsText;
    public final TextView distanceText;
    public final TextView caloriesText;
    public final Button firstButton;
    public final Button secondButton;

    public ActivityWalkPureBinding(DataBindingComponent component, View root) {
        super(component, root);
        stepsText = root.findViewById(R.id.steps_text);
        distanceText = root.findViewById(R.id.distance_text);
        caloriesText = root.findViewById(R.id.calories_text);
        firstButton = root.findViewById(R.id.button1);
        secondButton = root.findViewById(R.id.button2);
        setRootTag(root);
        // Runs after every view field is set; it queues the first rebind, which only clears the
        // base class's dirty flag.
        invalidateAll();
    }
}
