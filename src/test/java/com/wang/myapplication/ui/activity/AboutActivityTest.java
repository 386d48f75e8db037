/*
 * Starts the about screen and checks that it shows the version text and that clicking its back
 * view finishes the activity.
 */
package com.wang.myapplication.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.niceapp.step.walking.tracker.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    @Test
    public void showsVersionAndBackFinishes() {
        AboutActivity activity = Robolectric.setupActivity(AboutActivity.class);
        assertEquals("V1.0.0", ((TextView) activity.findViewById(R.id.txt_version)).getText().toString());
        // performClick runs the click listener at once, so isFinishing can be checked on the next
        // line.
        activity.findViewById(R.id.back).performClick();
        assertTrue(activity.isFinishing());
    }
}
