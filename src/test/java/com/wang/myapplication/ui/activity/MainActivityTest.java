/*
 * Checks that MainActivity's three tab rows turn the ViewPager to pages 0, 1 and 2 while moving
 * the checked state to that tab's toggle and away from the previous one. The tab labels switch
 * between the selected and unselected colors.
 */
package com.wang.myapplication.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.viewpager.widget.ViewPager;

import com.niceapp.step.walking.tracker.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The app's start: MainActivity opens on the home page; the tab rows turn the pager. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void tabRowsTurnPagerAndMoveCheckedToggle() {
        // buildActivity(...).setup() runs create, start and resume and makes the activity visible,
        // the same steps setupActivity takes.
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager = a.findViewById(R.id.main_viewpager);
        ToggleButton stats = a.findViewById(R.id.statistics_toggle_button);
        ToggleButton home = a.findViewById(R.id.home_toggle_button);
        ToggleButton set = a.findViewById(R.id.set_toggle_button);
        TextView analysis = a.findViewById(R.id.txt_analysis);
        TextView setting = a.findViewById(R.id.txt_setting);
        // Colors resolved from the app's resources, to compare with the labels' current text
        // color.
        int select = a.getColor(R.color.main_txt_select);
        int noSelect = a.getColor(R.color.main_txt_noselect);
        // Home is the middle page, index 1, between statistics at 0 and settings at 2.
        assertEquals(1, pager.getCurrentItem());
        assertTrue(home.isChecked());

        a.findViewById(R.id.statistics).performClick();
        assertEquals(0, pager.getCurrentItem());
        assertTrue(stats.isChecked());
        assertFalse(home.isChecked());
        assertEquals(select, analysis.getCurrentTextColor());

        a.findViewById(R.id.set).performClick();
        assertEquals(2, pager.getCurrentItem());
        assertTrue(set.isChecked());
        assertFalse(stats.isChecked());
        // Leaving statistics sets its label back to the unselected color.
        assertEquals(noSelect, analysis.getCurrentTextColor());
        assertEquals(select, setting.getCurrentTextColor());

        // Returning home unchecks the settings toggle and resets the settings label color.
        a.findViewById(R.id.home).performClick();
        assertEquals(1, pager.getCurrentItem());
        assertTrue(home.isChecked());
        assertFalse(set.isChecked());
        assertEquals(noSelect, setting.getCurrentTextColor());
    }
}
