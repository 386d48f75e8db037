/*
 * Feeds a ViewPager from a fragment list and an optional title list supplied by the caller, and
 * the page count is the fragment list's size. BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT keeps only the
 * current page's fragment resumed.
 */
package app.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class FragmentListPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments;
    private List<String> titles;

    public FragmentListPagerAdapter(FragmentManager fragmentManager, List<Fragment> fragments, List<String> titles) {
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        return this.fragments.size();
    }

    @Override
    public Fragment getItem(int i) {
        return this.fragments.get(i);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A non-null title list must have an entry at every page index, or get throws.
        return this.titles != null ? this.titles.get(position) : "";
    }
}
