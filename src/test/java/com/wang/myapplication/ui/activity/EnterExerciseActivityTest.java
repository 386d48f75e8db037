/*
 * Drives the exercise entry screen. It checks the default values, chooses the type through
 * ExerciseDisplayActivity for a result, and sets date, start time and duration with picker dialogs
 * before saving. Unlike the profile screen, each save inserts a new Exercise row. A calorie text
 * that is not a number saves nothing and shows an error toast instead.
 */
package com.wang.myapplication.ui.activity;

import static com.wang.myapplication.ui.activity.UiTestSupport.latestToast;
import static com.wang.myapplication.ui.activity.UiTestSupport.openDialog;
import static com.wang.myapplication.ui.activity.UiTestSupport.pick;
import static com.wang.myapplication.ui.activity.UiTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import app.common.lib.base.time.util.DateUtils;

import com.niceapp.step.walking.tracker.R;
import com.wang.myapplication.db.Exercise;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EnterExerciseActivityTest {

    @Test
    public void exerciseEntryTakesPickedValuesAndSavesANewRowEachTime() {
        EnterExerciseActivity activity = Robolectric.setupActivity(EnterExerciseActivity.class);
        View root = activity.getWindow().getDecorView();
        assertEquals("有氧运动", text(root, R.id.type));
        // The date row starts at today, in the form DateUtils.formatDate gives for it without the
        // flag.
        assertEquals(DateUtils.formatDate(DateUtils.getToday(), false), text(root, R.id.date));
        assertEquals("00小时30分钟", text(root, R.id.duration));
        // Default calories are shown as a float string.
        assertEquals("100.0", text(root, R.id.heat));
        // Typed calories stay while the type and times are picked.
        ((EditText) activity.findViewById(R.id.heat)).setText("250");

        activity.findViewById(R.id.exercise_layout).performClick();
        // The type row starts ExerciseDisplayActivity for a result, and the shadow records the
        // intent instead of launching it.
        Intent chooser = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(ExerciseDisplayActivity.class.getName(), chooser.getComponent().getClassName());
        // Handing back RESULT_OK with a "type" extra, as the chooser does on confirm, updates the
        // type row.
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, new Intent().putExtra("type", "游泳"));
        assertEquals("游泳", text(root, R.id.type));

        // Year, month and day each have their own picker, and values are matched by their
        // zero-padded displayed text.
        View date = openDialog(activity.findViewById(R.id.date_layout));
        pick(date, R.id.picker_year, "2025");
        pick(date, R.id.picker_month, "03");
        pick(date, R.id.picker_day, "09");
        date.findViewById(R.id.determine).performClick();
        View start = openDialog(activity.findViewById(R.id.start_layout));
        pick(start, R.id.picker_hour, "07");
        pick(start, R.id.picker_minute, "05");
        start.findViewById(R.id.determine).performClick();
        // The duration dialog uses the same hour and minute picker ids as the start-time dialog.
        View duration = openDialog(activity.findViewById(R.id.duration_layout));
        pick(duration, R.id.picker_hour, "01");
        pick(duration, R.id.picker_minute, "25");
        duration.findViewById(R.id.determine).performClick();
        assertEquals("2025-03-09", text(root, R.id.date));
        assertEquals("07:05", text(root, R.id.start_time));
        assertEquals("01小时25分钟", text(root, R.id.duration));
        assertEquals("250", text(root, R.id.heat));

        activity.findViewById(R.id.save).performClick();
        activity.findViewById(R.id.save).performClick();
        assertEquals("保存成功", latestToast());
        List<Exercise> rows = LitePal.findAll(Exercise.class);
        // Two clicks on save give two rows, not one updated row.
        assertEquals(2, rows.size());
        assertEquals("游泳", rows.get(0).getType());
        // Duration is stored in minutes: 1 hour 25 minutes gives 60 + 25 = 85.
        assertEquals(85, rows.get(0).getDuration());
        assertEquals(7, rows.get(0).getHour());
        // The typed 250 survived the type and time changes and is stored as the calories.
        assertEquals(250f, rows.get(0).getCalories(), 0f);

        // The history button starts ExerciseHistoryActivity.
        activity.findViewById(R.id.history).performClick();
        assertEquals(ExerciseHistoryActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void caloriesThatAreNoNumberSaveNothing() {
        EnterExerciseActivity activity = Robolectric.setupActivity(EnterExerciseActivity.class);
        ((EditText) activity.findViewById(R.id.heat)).setText(".");
        // A lone dot is not a number, so save must show the calorie error toast and write no row.
        activity.findViewById(R.id.save).performClick();
        assertEquals("请输入正确的热量", latestToast());
        assertEquals(0, LitePal.findAll(Exercise.class).size());
    }
}
