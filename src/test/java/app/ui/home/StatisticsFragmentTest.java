/*
 * Seeds LitePal's tables with step records, weigh-ins and exercises for the seven days before
 * today. It then opens MainActivity's statistics page and reads each pager page's average and sum
 * texts. Pages are reached through the FragmentPagerAdapter's getItem and their getView, so the
 * test expects getItem to return fragments whose views already exist. A further test recreates the
 * window and checks that the three pages show the step average again after their delayed load.
 */
package app.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.niceapp.step.walking.tracker.R;
import com.wang.myapplication.db.Exercise;
import com.wang.myapplication.db.Record;
import com.wang.myapplication.db.Weight;
import com.wang.myapplication.ui.activity.MainActivity;
import com.wang.myapplication.ui.view.tablayout.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

/**
 * Assumes the LitePal replacement needs no set-up call from the test (it opens its database from
 * the application on first use).
 */
@RunWith(RobolectricTestRunner.class)
public class StatisticsFragmentTest {

    @Test
    public void pagesShowTheWeekBeforeToday() {
        // Day i back gets 1000 × i steps, so the week holds 1000 to 7000 steps: 28000 in all, an
        // average of 4000 over seven days.
        for (int i = 1; i <= 7; i++) {
            Calendar day = Calendar.getInstance();
            day.add(Calendar.DAY_OF_MONTH, -i);
            Record record = new Record();
            record.setDate(day.getTimeInMillis());
            record.setStepCount(1000 * i);
            record.save();
            // The oldest day has no weigh-in.
            if (i < 7) {
                Weight weight = new Weight();
                weight.setDate(day.getTimeInMillis());
                weight.setWeight(70);
                weight.save();
            }
            Exercise exercise = new Exercise();
            exercise.setDate(day.getTimeInMillis());
            exercise.setCalories(100);
            exercise.save();
            // Only the day before today gets a second entry, so the week holds eight exercise
            // rows.
            if (i == 1) {
                Exercise second = new Exercise();
                second.setDate(day.getTimeInMillis());
                second.setCalories(50);
                second.save();
            }
        }

        ViewPager pager = openStatistics();
        // The tab strip is not inside the pager, so it is looked up from the window's root view.
        TabLayout tabs = pager.getRootView().findViewById(R.id.tablayout);
        assertEquals("步数", tabs.getTabAt(0).getText().toString());
        assertEquals("体重", tabs.getTabAt(1).getText().toString());
        assertEquals("热量", tabs.getTabAt(2).getText().toString());
        assertPage(pager, 0, "4000.0", "28000.0");
        // The weight average is over the six weighed days.
        assertPage(pager, 1, "70.0", "420.0");
        // 7 × 100 + 50 = 750 kcal; 750 / 7 rounds up to 108.
        assertPage(pager, 2, "108.0", "750.0");
    }

    @Test
    public void weightAverageIsZeroWithoutWeighIns() {
        // With no weigh-ins saved, both the average and the sum are expected to read 0.0.
        assertPage(openStatistics(), 1, "0.0", "0.0");
    }

    @Test
    public void pagesShowAgainAfterTheWindowIsRecreated() {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, -1);
        Record record = new Record();
        record.setDate(day.getTimeInMillis());
        record.setStepCount(7000);
        record.save();
        // setup runs the activity through create, start and resume.
        ActivityController<MainActivity> window = Robolectric.buildActivity(MainActivity.class).setup();
        window.get().findViewById(R.id.statistics).performClick();
        // recreate destroys and rebuilds the activity, after which the pager has to show the
        // statistics pages again.
        window.recreate();
        // The pages load their charts a millisecond after they resume.
        ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
        ViewPager pager = window.get().findViewById(R.id.statistics_viewpager);
        StringBuilder averages = new StringBuilder();
        for (int i = 0; i < pager.getChildCount(); i++) {
            averages.append(((TextView) pager.getChildAt(i).findViewById(R.id.txt_avg)).getText()).append(' ');
        }
        // The message lists every average. The test passes when exactly three pages exist and one
        // of them shows 1000.0, which is the single day's 7000 steps spread over seven days.
        assertTrue(averages.toString(), pager.getChildCount() == 3 && averages.toString().contains("1000.0"));
    }

    private static ViewPager openStatistics() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        a.findViewById(R.id.statistics).performClick();
        ShadowLooper.idleMainLooper();
        return a.findViewById(R.id.statistics_viewpager);
    }

    private static void assertPage(ViewPager pager, int index, String avg, String sum) {
        // The page at index is taken from the adapter, and its texts are read from that fragment's
        // view.
        View page = ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(index).getView();
        assertEquals(avg, ((TextView) page.findViewById(R.id.txt_avg)).getText().toString());
        assertEquals(sum, ((TextView) page.findViewById(R.id.txt_sum)).getText().toString());
    }
}
