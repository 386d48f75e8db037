/*
 * Drives the profile entry screen. It checks the defaults (male, age 18, height 168cm, step target
 * 10000), changes each field through picker dialogs, the gender radio buttons and the text field,
 * then saves twice and checks that the Basic table holds a single row with the new values. A
 * second instance is then started to check that it loads the saved gender and step target, and
 * that its back view finishes it.
 */
package com.wang.myapplication.ui.activity;

import static com.wang.myapplication.ui.activity.UiTestSupport.latestToast;
import static com.wang.myapplication.ui.activity.UiTestSupport.openDialog;
import static com.wang.myapplication.ui.activity.UiTestSupport.pick;
import static com.wang.myapplication.ui.activity.UiTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import com.niceapp.step.walking.tracker.R;
import com.wang.myapplication.db.Basic;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EnterBasicActivityTest {

    @Test
    public void profileShowsDefaultsAndSavesOneRow() {
        EnterBasicActivity activity = Robolectric.setupActivity(EnterBasicActivity.class);
        View root = activity.getWindow().getDecorView();
        assertTrue(((RadioButton) activity.findViewById(R.id.gender_nan)).isChecked());
        assertEquals("18", text(root, R.id.tv_age));
        assertEquals("168cm", text(root, R.id.tv_height));
        assertEquals("10000", text(root, R.id.et_target_step));

        // openDialog clicks the age row and returns the newest dialog's root view. pick turns its
        // picker to the entry displayed as "30" and calls the change listener, as a scroll would.
        View ageDialog = openDialog(activity.findViewById(R.id.ly_age));
        pick(ageDialog, R.id.picker, "30");
        // Confirming writes the picked age back to tv_age, which is checked below.
        ageDialog.findViewById(R.id.determine).performClick();
        View heightDialog = openDialog(activity.findViewById(R.id.ly_height));
        pick(heightDialog, R.id.picker, "175");
        heightDialog.findViewById(R.id.determine).performClick();
        // Checking the female button is stored as gender false, as the row assertion shows.
        activity.findViewById(R.id.gender_nv).performClick();
        ((EditText) activity.findViewById(R.id.et_target_step)).setText("8000");
        assertEquals("30", text(root, R.id.tv_age));
        assertEquals("175cm", text(root, R.id.tv_height));

        activity.findViewById(R.id.save).performClick();
        assertEquals("保存成功", latestToast());
        // A second save must not add a row, because the size check below expects exactly one.
        activity.findViewById(R.id.save).performClick();
        List<Basic> rows = LitePal.findAll(Basic.class);
        assertEquals(1, rows.size());
        assertEquals(30, rows.get(0).getAge());
        assertEquals(175f, rows.get(0).getHeight(), 0f);
        assertFalse(rows.get(0).getGender());
        assertEquals(8000, rows.get(0).getTargetSteps());

        // A fresh instance reads the stored row back, so the female button and 8000 appear instead
        // of the defaults.
        EnterBasicActivity reopened = Robolectric.setupActivity(EnterBasicActivity.class);
        assertTrue(((RadioButton) reopened.findViewById(R.id.gender_nv)).isChecked());
        assertEquals("8000", text(reopened.getWindow().getDecorView(), R.id.et_target_step));
        reopened.findViewById(R.id.back).performClick();
        assertTrue(reopened.isFinishing());
    }
}
