/*
 * Opens MainActivity, taps the settings tab and drains the main looper, then taps settings rows
 * and reads what Robolectric recorded: the intents of started activities, or the latest alert
 * dialog. One test installs a fake browser so the agreement link resolves to it. The other
 * installs none, so the policy row shows a message instead of starting anything.
 */
package app.ui.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;

import com.niceapp.step.walking.tracker.R;
import com.wang.myapplication.ui.activity.AboutActivity;
import com.wang.myapplication.ui.activity.EnterBasicActivity;
import com.wang.myapplication.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SettingsFragmentTest {

    private MainActivity openSettings() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        a.findViewById(R.id.set).performClick();
        // Runs the queued main-looper work, such as the switch to the settings page, so the
        // settings rows can be found.
        ShadowLooper.idleMainLooper();
        return a;
    }

    @Test
    public void rowsOpenProfileAboutAndAgreementLink() {
        MainActivity a = openSettings();
        // A made-up browser component, registered in the shadow package manager with a filter for
        // browsable http VIEW intents, so an intent that opens an http link resolves.
        ComponentName browser = new ComponentName("org.example.browser", "org.example.browser.Browser");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_BROWSABLE);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("http");
        shadowOf(a.getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(a.getPackageManager()).addIntentFilterForActivity(browser, filter);

        a.findViewById(R.id.basic).performClick();
        assertEquals(EnterBasicActivity.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        a.findViewById(R.id.ly_about).performClick();
        assertEquals(AboutActivity.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        a.findViewById(R.id.ly_agreement).performClick();
        Intent view = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse("http://www.vendor.example/index.php/useragreement/"), view.getData());
    }

    @Test
    public void policyWithoutBrowserShowsDialog() {
        MainActivity a = openSettings();
        a.findViewById(R.id.policy).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("没有找到合适的浏览器，请安装浏览器！", shadowOf(dialog).getMessage().toString());
        // Null means no activity start was recorded, because the dialog was shown instead.
        assertEquals(null, shadowOf(a).getNextStartedActivity());
    }
}
