/*
 * Hosts a three-page pager for statistics, home and settings, with a row of tabs that switch
 * between the pages. onCreate binds the tab views and registers this activity as their click
 * listener. It then fills the pager with the three fragments in index order 0, 1, 2, and onClick
 * maps each tab id to that same index. Each tab click checks one toggle button, unchecks the other
 * two and recolors the two text labels.
 */
package com.wang.myapplication.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import app.ui.adapter.FragmentListPagerAdapter;
import app.home.ui.HomeFragment;
import app.ui.home.SettingsFragment;
import app.ui.home.StatisticsFragment;

import com.niceapp.step.walking.tracker.R;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    private LinearLayout set, statistics;
    private ToggleButton homeToggleButton, statisticsToggleButton, setToggleButton;
    private ScrollerNotViewPager viewPager;
    private FragmentListPagerAdapter pagerAdapter;
    private List<Fragment> fragments;
    private TextView txt_analysis,txt_setting;

    @Override
    public void onClick(View v) {
        // The page indices here must match the order the fragments are added in onCreate;
        // reordering that list without changing these numbers sends each tab to the wrong page.
        switch (v.getId()) {

            case R.id.statistics:
                statisticsToggleButton.setChecked(true);
                homeToggleButton.setChecked(false);
                setToggleButton.setChecked(false);
                txt_analysis.setTextColor(getResources().getColor(R.color.main_txt_select));
                txt_setting.setTextColor(getResources().getColor(R.color.main_txt_noselect));
                viewPager.setCurrentItem(0);
                break;
            case R.id.home:
                statisticsToggleButton.setChecked(false);
                homeToggleButton.setChecked(true);
                setToggleButton.setChecked(false);
                viewPager.setCurrentItem(1);
                // Home has no label among these two, so both labels take the unselected color.
                txt_analysis.setTextColor(getResources().getColor(R.color.main_txt_noselect));
                txt_setting.setTextColor(getResources().getColor(R.color.main_txt_noselect));
                break;
            case R.id.set:
                statisticsToggleButton.setChecked(false);
                homeToggleButton.setChecked(false);
                setToggleButton.setChecked(true);
                viewPager.setCurrentItem(2);
                txt_analysis.setTextColor(getResources().getColor(R.color.main_txt_noselect));
                txt_setting.setTextColor(getResources().getColor(R.color.main_txt_select));
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        com.blankj.utilcode.util.BarUtils.setStatusBarColor(this, Color.TRANSPARENT, true);
        setContentView(R.layout.activity_main);
        set = findViewById(R.id.set);
        statistics = findViewById(R.id.statistics);
        LinearLayout home = findViewById(R.id.home);
        homeToggleButton = findViewById(R.id.home_toggle_button);
        statisticsToggleButton = findViewById(R.id.statistics_toggle_button);
        setToggleButton = findViewById(R.id.set_toggle_button);
        txt_analysis = findViewById(R.id.txt_analysis);
        txt_setting = findViewById(R.id.txt_setting);


        // Home starts checked to agree with the pager opening on page 1 further down.
        homeToggleButton.setChecked(true);

        set.setOnClickListener(this);
        statistics.setOnClickListener(this);
        homeToggleButton.setOnClickListener(this);
        home.setOnClickListener(this);
        // These calls must come after setOnClickListener, which makes a view clickable again.
        // Non-clickable toggles leave taps to the surrounding layouts, so their checked state
        // changes only through onClick.
        homeToggleButton.setClickable(false);
        statisticsToggleButton.setClickable(false);
        setToggleButton.setClickable(false);

        viewPager = findViewById(R.id.main_viewpager);
        // List order fixes the page indices: 0 statistics, 1 home, 2 settings.
        fragments = new ArrayList<>();
        fragments.add(new StatisticsFragment());
        fragments.add(HomeFragment.newInstance());
        fragments.add(new SettingsFragment());




        pagerAdapter = new FragmentListPagerAdapter(getSupportFragmentManager(), fragments, null);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(1);
        // A limit of 3 reaches every page from any other, so all three fragments stay loaded while
        // switching tabs.
        viewPager.setOffscreenPageLimit(3);
    }

}
