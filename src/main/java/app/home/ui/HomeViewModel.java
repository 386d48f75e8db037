/*
 * Holds the home screen's four display texts as observable fields for data binding; each setter
 * replaces a field's value, which notifies whatever is bound to it.
 */
package app.home.ui;

import androidx.databinding.ObservableField;
import androidx.lifecycle.ViewModel;

public class HomeViewModel extends ViewModel {

    /**
     * Getters hand out these field objects, not their current values, so a bound view follows
     * later set calls. CharSequence lets steps carry a gradient-styled span.
     */
    private ObservableField<CharSequence> steps = new ObservableField<>();
    private ObservableField<CharSequence> mileages = new ObservableField<>();
    private ObservableField<CharSequence> duration = new ObservableField<>();
    private ObservableField<CharSequence> calories = new ObservableField<>();

    public void setDuration(CharSequence duration) {
        this.duration.set(duration);
    }

    public void setCalories(CharSequence calories) {
        this.calories.set(calories);
    }

    public void setSteps(CharSequence steps) {
        this.steps.set(steps);
    }

    public void setMileages(CharSequence mileages) {
        this.mileages.set(mileages);
    }

    public ObservableField<CharSequence> getSteps() {
        return steps;
    }

    public ObservableField<CharSequence> getMileages() {
        return mileages;
    }

    public ObservableField<CharSequence> getDuration() {
        return duration;
    }

    public ObservableField<CharSequence> getCalories() {
        return calories;
    }
}
