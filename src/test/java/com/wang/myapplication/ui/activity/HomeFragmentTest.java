/*
 * Runs MainActivity with the real step service bound to a fake step-counter sensor and checks the
 * home page. The step count starts at 0 and then follows the sensor as steps since the first
 * reading, with distance and calories derived from it. A single Record row for today must exist
 * once the count reaches 300. The two entry buttons must start the weight and exercise screens.
 */
package com.wang.myapplication.ui.activity;

import static com.wang.myapplication.ui.activity.UiTestSupport.idleUntil;
import static com.wang.myapplication.ui.activity.UiTestSupport.text;
import static com.wang.myapplication.ui.activity.WalkStepActivityTest.bindStepService;
import static com.wang.myapplication.ui.activity.WalkStepActivityTest.report;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.Sensor;
import android.os.Looper;
import android.view.View;

import app.common.lib.base.time.util.DateUtils;

import com.niceapp.step.walking.tracker.R;
import com.wang.myapplication.db.Record;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    @Test
    public void homePageShowsTodaysStepsAndKeepsOneRecord() {
        Sensor counter = bindStepService();
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        View page = activity.findViewById(R.id.step_count_view).getRootView();
        // Gives the page 100 ms of looper time to bind and show its first value.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals("0", text(page, R.id.step_count_view));

        // The first reading sets the base, so 1250 shows 1250 - 1000 = 250 steps.
        report(counter, 1000);
        report(counter, 1250);
        idleUntil(() -> "250".equals(text(page, R.id.step_count_view)));
        // Distance and calories for the 250 steps, each shown with two decimals.
        assertEquals("0.17", text(page, R.id.txt_mileages));
        assertEquals("10.88", text(page, R.id.txt_calories));
        report(counter, 1300);
        // The wait ends once a row holding 300 steps exists.
        idleUntil(() -> LitePal.where("stepCount = ?", "300").find(Record.class).size() == 1);
        List<Record> records = LitePal.findAll(Record.class);
        // Still only one row, dated today, so readings do not add a row each.
        assertEquals(1, records.size());
        assertEquals(DateUtils.getToday(), records.get(0).getDate());

        activity.findViewById(R.id.btn_input_weight).performClick();
        assertEquals(EnterWeightActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.btn_input_exercise).performClick();
        assertEquals(EnterExerciseActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
