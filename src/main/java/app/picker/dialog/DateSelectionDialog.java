/*
 * Builds a cancelable date picker dialog with year, month and day wheels and reports the chosen
 * date as a long timestamp. The constructor fills the wheels, and changing the year or month
 * recomputes how many days the day wheel offers. showWithDate positions all three wheels from a
 * timestamp and builds the dialog. Confirming joins the displayed texts into a date string and
 * parses it.
 */
package app.picker.dialog;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.dialog.BaseDialog;
import app.dialog.CustomDialogFragment;

import app.common.lib.base.time.util.DateUtils;

import cn.carbswang.android.numberpickerview.library.NumberPickerView;

import com.niceapp.step.walking.tracker.R;

import java.util.Calendar;

public class DateSelectionDialog {

    public static DateSelectionBuilder create(FragmentActivity activity) {
        return new DateSelectionBuilder(activity);
    }

    public static final class DateSelectionBuilder extends CustomDialogFragment.Builder<DateSelectionBuilder> {


        NumberPickerView yearPicker;
        NumberPickerView monthPicker;
        NumberPickerView dayPicker;

        DateSelectionListener listener;

        public DateSelectionBuilder(FragmentActivity context) {
            super(context);
            setLayout(R.layout.dialog_date_selection);
            findViewById(R.id.cancel).setOnClickListener(this::onButtonClick);
            findViewById(R.id.determine).setOnClickListener(this::onButtonClick);
            yearPicker = findViewById(R.id.picker_year);
            monthPicker = findViewById(R.id.picker_month);
            dayPicker = findViewById(R.id.picker_day);
            String[] year = new String[101];
            // Index i shows year 2000 + i, covering 2000 to 2100, so index 24 shows "2024".
            for (int i = 0; i <= 100; i++) {
                year[i] = "" + (i + 2000);
            }
            yearPicker.setDisplayedValues(year);
            yearPicker.setMaxValue(100);
            yearPicker.setValue(0);
            String[] month = new String[12];
            // Month text is zero-padded and one-based: index 0 shows "01" and index 11 shows "12",
            // so the index matches Calendar.MONTH.
            for (int i = 0; i <= 11; i++) {
                if (i < 9) {
                    month[i] = "0" + (i + 1);
                } else {
                    month[i] = "" + (i + 1);
                }
            }
            monthPicker.setDisplayedValues(month);
            monthPicker.setMaxValue(11);
            monthPicker.setValue(0);

            String[] day = new String[31];
            // The day wheel starts with all 31 entries; updateDays narrows the selectable range
            // once the year or month changes.
            for (int i = 0; i <= 30; i++) {
                if (i < 9) {
                    day[i] = "0" + (i + 1);
                } else {
                    day[i] = "" + (i + 1);
                }
            }
            dayPicker.setDisplayedValues(day);
            dayPicker.setMaxValue(30);
            dayPicker.setValue(0);

            monthPicker.setOnValueChangedListener((picker, oldVal, newVal) -> updateDays());
            yearPicker.setOnValueChangedListener((picker, oldVal, newVal) -> updateDays());
            setCancelable(true);
        }

        /**
         * Passes the one-based month parsed from its text to DateUtils.getDaysInMonth, lowers the
         * day wheel's maximum index to that count minus one and clamps the selection. If it
         * returns 30 while day 31 (index 30) is chosen, the maximum becomes 29 and the wheel moves
         * to "30".
         */
        private void updateDays() {
            String year = yearPicker.getDisplayedValues()[yearPicker.getValue()];
            String month = monthPicker.getDisplayedValues()[monthPicker.getValue()];

            int maxDays = DateUtils.getDaysInMonth(Integer.valueOf(year), Integer.valueOf(month));
            int value = dayPicker.getValue();
            dayPicker.setMaxValue(maxDays - 1);
            dayPicker.setValue(Math.min(value, maxDays - 1));
        }

        private void onButtonClick(View view) {
            refreshDialog();
            if (null != listener) {
                switch (view.getId()) {
                    case R.id.cancel: {
                        listener.onCancel();
                        break;
                    }
                    case R.id.determine: {
                        try {
                            String year = yearPicker.getDisplayedValues()[yearPicker.getValue()];
                            String month = monthPicker.getDisplayedValues()[monthPicker.getValue()];
                            String day = dayPicker.getDisplayedValues()[dayPicker.getValue()];
                            // Joins the texts as year-month-day, for example "2024-03-05". Any
                            // exception while reading or parsing confirms DateUtils.now instead.
                            listener.onConfirm(DateUtils.parseDate(year + "-" + month + "-" + day).getTime());
                        } catch (Exception e) {
                            listener.onConfirm(DateUtils.now());
                        }
                        break;
                    }
                }
            }
        }

        /**
         * The timestamp's year must fall in 2000 to 2100 so that year minus 2000 is a valid index;
         * Calendar.MONTH is already zero-based and matches the month index.
         */
        public BaseDialog showWithDate(long date) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(date);
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH);
            int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
            yearPicker.setValue(year - 2000);
            monthPicker.setValue(month);
            // The day range follows the year and month set here.
            updateDays();
            // Day of month is one-based, so day 5 maps to index 4.
            dayPicker.setValue(dayOfMonth - 1);
            return super.build();
        }

        public DateSelectionBuilder setListener(DateSelectionListener listener) {
            this.listener = listener;
            return this;
        }

    }


    public interface DateSelectionListener {

        void onCancel();

        void onConfirm(long date);
    }

}
