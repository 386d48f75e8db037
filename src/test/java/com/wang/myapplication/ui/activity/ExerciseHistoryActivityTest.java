/*
 * Stores three exercises over two days and opens the history list. It checks that rows come newest
 * first and are grouped per day under sticky headers that show each day's calorie and duration
 * totals. It also checks that edit mode lets a row be selected and then deleted from both the list
 * and the database.
 */
package com.wang.myapplication.ui.activity;

import static com.wang.myapplication.ui.activity.UiTestSupport.idleUntil;
import static com.wang.myapplication.ui.activity.UiTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.tracker.walk.decoration.StickyHeaderDecoration;
import app.tracker.walk.util.ExerciseIcons;

import com.blankj.utilcode.util.SizeUtils;
import com.niceapp.step.walking.tracker.R;
import com.wang.myapplication.db.Exercise;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExerciseHistoryActivityTest {

    /**
     * Saves one Exercise row built from the given fields.
     */
    private static void store(String type, long date, int hour, int duration, float calories) {
        Exercise exercise = new Exercise();
        exercise.setType(type);
        exercise.setDate(date);
        exercise.setHour(hour);
        exercise.setDuration(duration);
        exercise.setCalories(calories);
        // The 7 o'clock row has no remark.
        if (hour != 7) {
            exercise.setRemark("r" + hour);
        }
        exercise.save();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void historyGroupsRowsByDateUnderHeadersWithTheirTotals() throws Exception {
        // Dates are whole days in epoch milliseconds: day 20000 holds the run, and day 20001 holds
        // the swim and the yoga.
        long day = 24 * 3600 * 1000L;
        store("跑步", 20000 * day, 8, 30, 100);
        store("游泳", 20001 * day, 7, 50, 200);
        store("瑜伽", 20001 * day, 18, 40, 150);
        ExerciseHistoryActivity activity = Robolectric.setupActivity(ExerciseHistoryActivity.class);
        RecyclerView list = activity.findViewById(R.id.history_list);
        // The list fills only after the load posts back to the main looper, so the test waits
        // until all three rows are bound.
        idleUntil(() -> list.getChildCount() == 3);

        View first = list.getChildAt(0);
        // The newest row comes first: yoga at 18:00 on day 20001, then swimming at 7:00, then the
        // older run.
        assertEquals("瑜伽", text(first, R.id.tv_type));
        assertEquals("18:00", text(first, R.id.tv_time));
        assertEquals("150.0", text(first, R.id.tv_cal));
        assertEquals("备注:r18", text(first, R.id.tv_remark));
        // The row icon must be the drawable resource that ExerciseIcons maps the type to.
        assertEquals(ExerciseIcons.getIconRes("瑜伽"), shadowOf(((ImageView) first.findViewById(R.id.iv_type)).getDrawable()).getCreatedFromResId());
        assertEquals("游泳", text(list.getChildAt(1), R.id.tv_type));
        // Two dates, two headers: space above the first row of each day only.
        RecyclerView.LayoutManager rows = list.getLayoutManager();
        int header = SizeUtils.dp2px(40);
        // Positions 0 and 2 each start a day, so each gets a 40 dp header gap. Position 1 shares
        // day 20001 with position 0 and gets none.
        assertEquals(header, rows.getTopDecorationHeight(first));
        assertEquals(0, rows.getTopDecorationHeight(list.getChildAt(1)));
        assertEquals(header, rows.getTopDecorationHeight(list.getChildAt(2)));

        // The headers the decoration drew, one per day, each with its own totals.
        list.draw(new Canvas(Bitmap.createBitmap(list.getWidth(), list.getHeight(), Bitmap.Config.ARGB_8888)));
        // Drawing the list makes the decoration build its header views. It keeps them in a private
        // SparseArray, read here by reflection and keyed by the position of each day's first row,
        // 0 and 2.
        Field drawn = StickyHeaderDecoration.class.getDeclaredField("headers");
        drawn.setAccessible(true);
        SparseArray<View> headers = (SparseArray<View>) drawn.get(list.getItemDecorationAt(0));
        assertEquals(2, headers.size());
        // Day 20001 totals are 200 + 150 = 350.0 kcal and 50 + 40 = 90 minutes, shown as 01 hours
        // 30 minutes. Day 20000 holds only the run, 100.0 kcal and 30 minutes.
        assertEquals("350.0", text(headers.get(0), R.id.tv_cal));
        assertEquals("01小时30分钟", text(headers.get(0), R.id.tv_time));
        assertEquals("100.0", text(headers.get(2), R.id.tv_cal));
        assertEquals("00小时30分钟", text(headers.get(2), R.id.tv_time));

        activity.findViewById(R.id.edit).performClick();
        // Edit mode shows a selection mark on the rows, so the test waits until the first row
        // shows one.
        idleUntil(() -> list.getChildAt(0).findViewById(R.id.iv_select_flag).getVisibility() == View.VISIBLE);
        // Selects the run at position 2. Deleting removes it from the list and the table, leaving
        // two of each, and hides the delete button.
        list.getChildAt(2).performClick();
        activity.findViewById(R.id.delete).performClick();
        idleUntil(() -> list.getChildCount() == 2);
        assertEquals(2, LitePal.findAll(Exercise.class).size());
        assertEquals(View.GONE, activity.findViewById(R.id.delete).getVisibility());
    }
}
