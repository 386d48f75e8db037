/*
 * Binds the real step service to a fake sensor and reports 300 then 2300 before the screen opens.
 * It then checks that WalkStepActivityPure shows 2000 steps with the matching distance and
 * calories, and that its two buttons start the weight and exercise entry screens.
 */
package com.wang.myapplication.ui.activity;

import static com.wang.myapplication.ui.activity.WalkStepActivityTest.awaitText;
import static com.wang.myapplication.ui.activity.WalkStepActivityTest.bindStepService;
import static com.wang.myapplication.ui.activity.WalkStepActivityTest.report;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.Sensor;
import android.widget.TextView;

import com.niceapp.step.walking.tracker.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WalkStepActivityPureTest {

    @Test
    public void textsFollowServiceAndButtonsOpenEntries() {
        Sensor counter = bindStepService();
        report(counter, 300);
        report(counter, 2300);
        WalkStepActivityPure activity = Robolectric.setupActivity(WalkStepActivityPure.class);
        // Steps count from the first reading: 2300 - 300 = 2000.
        awaitText(activity.findViewById(R.id.steps_text), "2000");
        // 2000 steps of 0.7 m, and 60 kg * km * 1.036 kcal.
        assertEquals("1.40km", ((TextView) activity.findViewById(R.id.distance_text)).getText().toString());
        // 2000 * 0.7 m = 1.40 km, and 60 * 1.40 * 1.036 = 87.024, shown as 87.02.
        assertEquals("87.02kcal", ((TextView) activity.findViewById(R.id.calories_text)).getText().toString());

        activity.findViewById(R.id.button1).performClick();
        assertEquals(EnterWeightActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.button2).performClick();
        assertEquals(EnterExerciseActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
