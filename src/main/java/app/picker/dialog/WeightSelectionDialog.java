/*
 * Builds a cancelable weight picker dialog listing 0 to 200 and opening at 50, and reports the
 * confirmed weight as an int. The constructor inflates the layout, wires both buttons and fills
 * the picker. showWithValue positions the picker and builds the dialog.
 */
package app.picker.dialog;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.dialog.CustomDialogFragment;

import cn.carbswang.android.numberpickerview.library.NumberPickerView;

import com.niceapp.step.walking.tracker.R;

public class WeightSelectionDialog {


    public static WeightSelectionBuilder create(FragmentActivity activity) {
        return new WeightSelectionBuilder(activity);
    }

    public static final class WeightSelectionBuilder extends CustomDialogFragment.Builder<WeightSelectionBuilder> {

        NumberPickerView picker;

        WeightSelectionListener listener;

        public WeightSelectionBuilder(FragmentActivity context) {
            super(context);
            setLayout(R.layout.dialog_weight_selection);
            findViewById(R.id.cancel).setOnClickListener(this::onButtonClick);
            findViewById(R.id.determine).setOnClickListener(this::onButtonClick);
            picker = findViewById(R.id.picker);
            String[] weight = new String[201];
            // Entry i shows the string of i, so index and weight are the same number.
            for (int i = 0; i <= 200; i++) {
                weight[i] = "" + i;
            }
            picker.setDisplayedValues(weight);
            picker.setMaxValue(200);
            picker.setValue(50);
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
                        // Passes the index directly instead of parsing the text; this equals the
                        // displayed weight only while entry i shows i.
                        listener.onConfirm(picker.getValue());
                        break;
                    }
                }
            }
        }

        public WeightSelectionBuilder setListener(WeightSelectionListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Unlike the sibling builders, this returns nothing, and the dialog from super.build is
         * not handed back. The weight must be an index in 0 to 200.
         */
        public void showWithValue(int weight) {
            picker.setValue(weight);
            super.build();
        }
    }


    public interface WeightSelectionListener {

        void onCancel();

        void onConfirm(int weight);
    }


}
