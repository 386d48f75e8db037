/*
 * Seeds a weight row for yesterday, then checks that the weight entry screen starts from that
 * latest weight with today's date. Picking a new weight and saving twice must leave one row for
 * today beside yesterday's. A reopened screen must show the new weight, and its history button
 * must open WeightHistoryActivity.
 */
package com.wang.myapplication.ui.activity;

import static com.wang.myapplication.ui.activity.UiTestSupport.latestToast;
import static com.wang.myapplication.ui.activity.UiTestSupport.openDialog;
import static com.wang.myapplication.ui.activity.UiTestSupport.pick;
import static com.wang.myapplication.ui.activity.UiTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;

import app.common.lib.base.time.util.DateUtils;

import com.niceapp.step.walking.tracker.R;
import com.wang.myapplication.db.Weight;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EnterWeightActivityTest {

    @Test
    public void weightEntryStartsFromLatestAndSavesOneRowPerDate() {
        Weight yesterday = new Weight();
        yesterday.setWeight(60.5f);
        // One day before today in milliseconds: 24 * 3600 * 1000 = 86,400,000.
        yesterday.setDate(DateUtils.getToday() - 24 * 3600 * 1000L);
        yesterday.setRemark("old");
        yesterday.save();

        EnterWeightActivity activity = Robolectric.setupActivity(EnterWeightActivity.class);
        View root = activity.getWindow().getDecorView();
        // The newest stored weight, 60.5, is shown with one decimal and a kg suffix.
        assertEquals("60.5kg", text(root, R.id.text_weight));
        assertEquals(DateUtils.formatDate(DateUtils.getToday(), false), text(root, R.id.text_date));

        View dialog = openDialog(activity.findViewById(R.id.ly_weight));
        pick(dialog, R.id.picker, "65");
        dialog.findViewById(R.id.determine).performClick();
        // Picking "65" shows 65.0kg, so the value is kept as a float and formatted with one
        // decimal.
        assertEquals("65.0kg", text(root, R.id.text_weight));
        ((EditText) activity.findViewById(R.id.remark)).setText("morning");
        activity.findViewById(R.id.save).performClick();
        activity.findViewById(R.id.save).performClick();
        assertEquals("保存成功", latestToast());
        // Two saves on the same date leave a single row for today, so the second save does not add
        // another.
        assertEquals(1, LitePal.where("date = ?", String.valueOf(DateUtils.getToday())).find(Weight.class).size());
        // Yesterday's seeded row plus today's row make two.
        assertEquals(2, LitePal.findAll(Weight.class).size());

        EnterWeightActivity reopened = Robolectric.setupActivity(EnterWeightActivity.class);
        // The reopened screen starts from today's row, which is now the latest.
        assertEquals("65.0kg", text(reopened.getWindow().getDecorView(), R.id.text_weight));
        reopened.findViewById(R.id.history).performClick();
        assertEquals(WeightHistoryActivity.class.getName(),
                shadowOf(reopened).getNextStartedActivity().getComponent().getClassName());
    }
}
