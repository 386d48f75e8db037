package app.ui.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.ui.adapter.TitledFragmentPagerAdapter;
import app.ui.home.chart.CalorieFragment;
import app.ui.home.chart.StepFragment;
import app.ui.home.chart.WeightFragment;

import com.blankj.utilcode.util.BarUtils;
import com.niceapp.step.walking.tracker.R;
import com.wang.myapplication.ui.view.tablayout.TabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Hosts the three chart pages in a pager. Titles are matched to pages by index, so both lists must
 * keep the same order.
 */
public class StatisticsFragment extends Fragment{

    private ViewPager pager;
    private TitledFragmentPagerAdapter adapter;
    private List<Fragment> fragments;
    private List<String> titles;

    @Override
    public void onResume() {
        super.onResume();
        // Forwards onResume() to the visible page only, once the pager has added it. This needs
        // onCreateView to have run first, because pager and fragments are set there; after a
        // recreation the pager shows the pages the child manager restored, not these new ones.
        Fragment page = fragments.get(pager.getCurrentItem());
        if (page.isAdded()) {
            page.onResume();
        }
    }

    @Override
    public View onCreateView ( LayoutInflater inflater, ViewGroup container,  Bundle savedInstanceState ) {

        View v = inflater.inflate(R.layout.fragment_statistics,null);
        View header = v.findViewById(R.id.fake_status_bar);

        BarUtils.setStatusBarCustom(header);

        pager = v.findViewById(R.id.statistics_viewpager);
        TabLayout tablayout=v.findViewById(R.id.tablayout);

        fragments = new ArrayList<Fragment>();
        fragments.add(new StepFragment());
        fragments.add(new WeightFragment());
        fragments.add(new CalorieFragment());

        titles = new ArrayList<String>();
        titles.add("步数");
        titles.add("体重");
        titles.add("热量");

        adapter = new TitledFragmentPagerAdapter(getChildFragmentManager(), fragments, titles );
        tablayout.setupWithViewPager(pager);
        pager.setAdapter(adapter);
        // With three pages, a limit of 3 keeps every page alive, so none is torn down while
        // swiping.
        pager.setOffscreenPageLimit(3);




        return v;
    }
}
