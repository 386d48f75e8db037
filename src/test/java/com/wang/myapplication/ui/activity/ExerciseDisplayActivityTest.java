/*
 * Checks the exercise type chooser. Confirming with nothing chosen shows a prompt toast and keeps
 * the screen open. Focusing the custom text field checks its radio button, and checking a listed
 * type clears the custom text. Confirm returns the chosen type or the typed text as the "type"
 * extra with RESULT_OK.
 */
package com.wang.myapplication.ui.activity;

import static com.wang.myapplication.ui.activity.UiTestSupport.latestToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import android.widget.RadioButton;

import com.niceapp.step.walking.tracker.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExerciseDisplayActivityTest {

    @Test
    public void confirmReturnsTheCheckedTypeOrTheCustomText() {
        ExerciseDisplayActivity activity = Robolectric.setupActivity(ExerciseDisplayActivity.class);
        activity.findViewById(R.id.confirm).performClick();
        assertEquals("请选择或输入一项运动", latestToast());
        assertFalse(activity.isFinishing());

        EditText custom = activity.findViewById(R.id.et_custom);
        // Focus alone checks rb_custom, with no click on the button.
        custom.requestFocus();
        assertTrue(((RadioButton) activity.findViewById(R.id.rb_custom)).isChecked());
        // With the custom button checked but the field empty, confirm keeps the screen open.
        activity.findViewById(R.id.confirm).performClick();
        assertFalse(activity.isFinishing());
        custom.setText("跳绳");
        // Checking a listed type clears whatever was typed in the custom field.
        activity.findViewById(R.id.rb_paobu).performClick();
        assertEquals("", custom.getText().toString());
        activity.findViewById(R.id.confirm).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("跑步", shadowOf(activity).getResultIntent().getStringExtra("type"));

        // A fresh instance, so the listed button checked above plays no part in the custom-text
        // path.
        ExerciseDisplayActivity second = Robolectric.setupActivity(ExerciseDisplayActivity.class);
        EditText field = second.findViewById(R.id.et_custom);
        field.requestFocus();
        field.setText("跳绳");
        second.findViewById(R.id.confirm).performClick();
        // With focus in the field and text typed, confirm finishes and returns the typed text.
        assertTrue(second.isFinishing());
        assertEquals("跳绳", shadowOf(second).getResultIntent().getStringExtra("type"));
    }
}
