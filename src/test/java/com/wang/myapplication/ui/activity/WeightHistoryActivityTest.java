/*
 * Saves three Weight rows one day apart and opens WeightHistoryActivity under Robolectric. It then
 * checks that the history list shows them newest first. Next it enters edit mode, selects the
 * first and third rows and deletes them. Only the 62 kg row should remain, both on screen and in
 * the LitePal table. A second edit followed by cancel must bring the edit button back.
 */
package com.wang.myapplication.ui.activity;

import static com.wang.myapplication.ui.activity.UiTestSupport.idleUntil;
import static com.wang.myapplication.ui.activity.UiTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.niceapp.step.walking.tracker.R;
import com.wang.myapplication.db.Weight;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WeightHistoryActivityTest {

    @Test
    public void historyListsNewestFirstAndDeletesSelectedRows() {
        for (int day = 1; day <= 3; day++) {
            Weight weight = new Weight();
            weight.setWeight(60 + day);
            // Each date is day * 86,400,000 ms, so day 3 is the latest and should head the list.
            weight.setDate(day * 24 * 3600 * 1000L);
            // The kept middle entry has no remark.
            if (day != 2) {
                weight.setRemark("r" + day);
            }
            weight.save();
        }
        WeightHistoryActivity activity = Robolectric.setupActivity(WeightHistoryActivity.class);
        RecyclerView list = activity.findViewById(R.id.history_list);
        // The list may fill only after setup returns, so the test waits for three children before
        // reading any row.
        idleUntil(() -> list.getChildCount() == 3);
        // Row 0 must be day 3 (60 + 3) and row 2 day 1. The float weight is printed with one
        // decimal and a kg suffix.
        assertEquals("63.0kg", text(list.getChildAt(0), R.id.tv_weight));
        assertEquals("61.0kg", text(list.getChildAt(2), R.id.tv_weight));

        activity.findViewById(R.id.edit).performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.edit).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.delete).getVisibility());
        idleUntil(() -> list.getChildAt(0).findViewById(R.id.iv_select_flag).getVisibility() == View.VISIBLE);
        // Selecting rows 0 and 2 (days 3 and 1) leaves the day-2 row, 62 kg with no remark, as the
        // only one to survive the delete.
        list.getChildAt(0).performClick();
        list.getChildAt(2).performClick();
        idleUntil(() -> list.getChildAt(0).findViewById(R.id.iv_select_flag).isSelected());
        assertTrue(!list.getChildAt(1).findViewById(R.id.iv_select_flag).isSelected());

        activity.findViewById(R.id.delete).performClick();
        idleUntil(() -> list.getChildCount() == 1);
        List<Weight> left = LitePal.findAll(Weight.class);
        assertEquals(1, left.size());
        assertEquals(62f, left.get(0).getWeight(), 0f);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.edit).getVisibility());

        activity.findViewById(R.id.edit).performClick();
        activity.findViewById(R.id.cancel).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.edit).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.cancel).getVisibility());
    }
}
