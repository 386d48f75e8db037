/*
 * Builds a cancelable age picker dialog listing ages 0 to 100 and opening at 18. The builder's
 * constructor inflates the layout, wires both buttons and fills the picker. Callers set a listener
 * and call showWithValue, which positions the picker and builds the dialog. Button clicks reach
 * the listener as either a cancel or the confirmed age.
 */
package app.picker.dialog;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.dialog.BaseDialog;
import app.dialog.CustomDialogFragment;

import cn.carbswang.android.numberpickerview.library.NumberPickerView;

import com.niceapp.step.walking.tracker.R;

public class AgeSelectionDialog {

    public static AgeSelectionBuilder create(FragmentActivity activity) {
        return new AgeSelectionBuilder(activity);
    }

    public static final class AgeSelectionBuilder extends CustomDialogFragment.Builder<AgeSelectionBuilder> {

        NumberPickerView picker;

        AgeSelectionListener listener;

        public AgeSelectionBuilder(FragmentActivity context) {
            super(context);
            setLayout(R.layout.dialog_age_selection);
            findViewById(R.id.cancel).setOnClickListener(this::onButtonClick);
            findViewById(R.id.determine).setOnClickListener(this::onButtonClick);
            picker = findViewById(R.id.picker);
            String[] age = new String[101];
            // Entry i shows the string of i, so a picker index equals the age it displays.
            for (int i = 0; i <= 100; i++) {
                age[i] = "" + i;
            }
            picker.setDisplayedValues(age);
            picker.setMaxValue(100);
            picker.setValue(18);
            setCancelable(true);
        }

        private void onButtonClick(View view) {
            // refreshDialog runs for both buttons before the listener; with no listener set, a
            // click does nothing more.
            refreshDialog();
            if (null != listener) {
                switch (view.getId()) {
                    case R.id.cancel: {
                        listener.onCancel();
                        break;
                    }
                    case R.id.determine: {
                        // Parses the displayed text at the current index, so index 25 shows "25"
                        // and yields 25.
                        int age = Integer.valueOf(picker.getDisplayedValues()[picker.getValue()]);
                        listener.onConfirm(age);
                        break;
                    }
                }
            }
        }

        public AgeSelectionBuilder setListener(AgeSelectionListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * The value is a picker index in 0 to 100; because index equals age, callers pass the age
         * itself.
         */
        public BaseDialog showWithValue(int value) {
            picker.setValue(value);
            return super.build();
        }

    }


    public interface AgeSelectionListener {

        void onCancel();

        void onConfirm(int age);
    }

}
