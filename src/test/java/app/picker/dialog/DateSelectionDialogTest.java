/*
 * Drives the date dialog that EnterWeightActivity's date row opens, using UiTestSupport's
 * openDialog, pick and text helpers. days is looked up once and checked after each reopening, so
 * the test expects the same picker view every time. The assertions read the day picker as
 * zero-based: a month of 31 days ends at 30. A confirmed date shows in text_date. A cancelled
 * change is dropped when the dialog opens again.
 */
package app.picker.dialog;

import static com.wang.myapplication.ui.activity.UiTestSupport.openDialog;
import static com.wang.myapplication.ui.activity.UiTestSupport.pick;
import static com.wang.myapplication.ui.activity.UiTestSupport.text;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.NumberPicker;

import com.niceapp.step.walking.tracker.R;
import com.wang.myapplication.ui.activity.EnterWeightActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DateSelectionDialogTest {

    @Test
    public void dayRangeFollowsYearAndMonthOnTurnAndReopenAndConfirmHandsOnTheDate() {
        EnterWeightActivity activity = Robolectric.setupActivity(EnterWeightActivity.class);
        View dialog = openDialog(activity.findViewById(R.id.ly_date));
        NumberPicker days = dialog.findViewById(R.id.picker_day);

        pick(dialog, R.id.picker_year, "2024");
        pick(dialog, R.id.picker_month, "01");
        // January 2024 has 31 days, so the zero-based maximum is 30.
        assertEquals(30, days.getMaxValue());
        pick(dialog, R.id.picker_day, "31");
        dialog.findViewById(R.id.determine).performClick();
        assertEquals("2024-01-31", text(activity.getWindow().getDecorView(), R.id.text_date));

        dialog = openDialog(activity.findViewById(R.id.ly_date));
        pick(dialog, R.id.picker_month, "02");
        // February 2024 has 29 days, so the maximum drops to 28 and the chosen day 30 is pulled
        // down to it.
        assertEquals(28, days.getMaxValue());
        assertEquals(28, days.getValue());
        pick(dialog, R.id.picker_year, "2023");
        // 2023 is not a leap year, so February has 28 days; the maximum becomes 27 and the value
        // follows.
        assertEquals(27, days.getMaxValue());
        assertEquals(27, days.getValue());
        dialog.findViewById(R.id.cancel).performClick();

        // Reopened after a cancelled turn, the picker shows the given date with its month's range.
        dialog = openDialog(activity.findViewById(R.id.ly_date));
        assertEquals(30, days.getMaxValue());
        assertEquals(30, days.getValue());
        // Confirming without a change keeps the date that was confirmed the first time.
        dialog.findViewById(R.id.determine).performClick();
        assertEquals("2024-01-31", text(activity.getWindow().getDecorView(), R.id.text_date));
    }
}
