/*
 * Builds a cancelable height picker dialog and reports the confirmed height as an int. The
 * constructor inflates the layout, wires the cancel and confirm buttons and fills the picker.
 * showWithValue positions the picker and builds the dialog. Each click runs refreshDialog and
 * then, if a listener is set, calls its cancel or confirm method.
 */
package app.picker.dialog;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.dialog.BaseDialog;
import app.dialog.CustomDialogFragment;

import cn.carbswang.android.numberpickerview.library.NumberPickerView;

import com.niceapp.step.walking.tracker.R;

public class HeightSelectionDialog {

    public static HeightSelectionBuilder create(FragmentActivity activity) {
        return new HeightSelectionBuilder(activity);
    }

    /**
     * Height picker from 0 to 300, opening at 168.
     */
    public static final class HeightSelectionBuilder extends CustomDialogFragment.Builder<HeightSelectionBuilder> {

        NumberPickerView picker;

        HeightSelectionListener listener;

        public HeightSelectionBuilder(FragmentActivity context) {
            super(context);
            setLayout(R.layout.dialog_height_selection);
            findViewById(R.id.cancel).setOnClickListener(this::onButtonClick);
            findViewById(R.id.determine).setOnClickListener(this::onButtonClick);
            picker = findViewById(R.id.picker);
            String[] height = new String[301];
            // Entry i shows the string of i, so the index equals the height it displays.
            for (int i = 0; i <= 300; i++) {
                height[i] = "" + i;
            }
            picker.setDisplayedValues(height);
            picker.setMaxValue(300);
            picker.setValue(168);
            setCancelable(true);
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
                        // Parses the displayed text at the current index, so index 175 shows "175"
                        // and yields 175.
                        int height = Integer.valueOf(picker.getDisplayedValues()[picker.getValue()]);
                        listener.onConfirm(height);
                        break;
                    }
                }
            }
        }

        public HeightSelectionBuilder setListener(HeightSelectionListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Takes a picker index in 0 to 300, which equals the height itself.
         */
        public BaseDialog showWithValue(int value) {
            picker.setValue(value);
            return super.build();
        }

    }


    public interface HeightSelectionListener {

        void onCancel();

        void onConfirm(int height);
    }

}
