/*
 * Builds a cancelable dialog with hour and minute wheels and reports the confirmed time as two
 * ints. The constructor fills both wheels with zero-padded text and starts them at 00:00.
 * showWithTime positions the wheels and builds the dialog. Clicks run refreshDialog and then reach
 * the listener as either a cancel or a confirmed hour and minute.
 */
package app.picker.dialog;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.dialog.BaseDialog;
import app.dialog.CustomDialogFragment;

import cn.carbswang.android.numberpickerview.library.NumberPickerView;

import com.niceapp.step.walking.tracker.R;

public class TimeSelectionDialog {

    public static TimeSelectionBuilder create(FragmentActivity activity) {
        return new TimeSelectionBuilder(activity);
    }

    /**
     * Hour and minute pickers; chained builder calls from the base class return this builder.
     */
    public static final class TimeSelectionBuilder extends CustomDialogFragment.Builder<TimeSelectionBuilder> {


        NumberPickerView hourPicker;
        NumberPickerView minutePicker;

        TimeSelectionListener listener;

        public TimeSelectionBuilder(FragmentActivity context) {
            super(context);
            setLayout(R.layout.dialog_time_selection);
            findViewById(R.id.cancel).setOnClickListener(this::onButtonClick);
            findViewById(R.id.determine).setOnClickListener(this::onButtonClick);
            hourPicker = findViewById(R.id.picker_hour);
            minutePicker = findViewById(R.id.picker_minute);
            String[] hour = new String[24];
            // Hours 0 to 9 gain a leading zero, so index 7 shows "07"; the index always equals the
            // hour.
            for (int i = 0; i <= 23; i++) {
                if (i < 10) {
                    hour[i] = "0" + i;
                } else {
                    hour[i] = "" + i;
                }
            }
            hourPicker.setDisplayedValues(hour);
            hourPicker.setMaxValue(23);
            hourPicker.setValue(0);
            String[] minute = new String[60];
            // Minutes use the same padding over 0 to 59, so the index equals the minute.
            for (int i = 0; i <= 59; i++) {
                if (i < 10) {
                    minute[i] = "0" + i;
                } else {
                    minute[i] = "" + i;
                }
            }
            minutePicker.setDisplayedValues(minute);
            minutePicker.setMaxValue(59);
            minutePicker.setValue(0);
            setCancelable(true);
        }

        private void onButtonClick(View view) {
            refreshDialog();
            // Without a listener, the click stops after refreshDialog.
            if (null != listener) {
                switch (view.getId()) {
                    case R.id.cancel: {
                        listener.onCancel();
                        break;
                    }
                    case R.id.determine: {
                        // Integer.valueOf drops the padding, so "07" yields 7 and "45" yields 45.
                        int hour = Integer.valueOf(hourPicker.getDisplayedValues()[hourPicker.getValue()]);
                        int minute = Integer.valueOf(minutePicker.getDisplayedValues()[minutePicker.getValue()]);
                        listener.onConfirm(hour, minute);
                        break;
                    }
                }
            }
        }

        /**
         * Both arguments are used directly as indices, so hour must lie in 0 to 23 and minute in 0
         * to 59.
         */
        public BaseDialog showWithTime(int hour, int minute) {
            hourPicker.setValue(hour);
            minutePicker.setValue(minute);
            return super.build();
        }


        public TimeSelectionBuilder setListener(TimeSelectionListener listener) {
            this.listener = listener;
            return this;
        }

    }


    public interface TimeSelectionListener {

        void onCancel();

        void onConfirm(int hour, int minute);
    }

}
