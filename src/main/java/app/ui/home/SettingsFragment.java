/*
 * Builds the settings screen and routes taps on its rows. Two rows open screens inside the app and
 * two open web pages in a browser. onCreateView makes the fragment itself the click listener for
 * each row, so onClick tells the rows apart by view id. Before it opens a page, it asks
 * PackageManager whether any activity can view http links. It shows a one-button dialog when none
 * can, or when starting the activity throws.
 */
package app.ui.home;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.BarUtils;
import com.niceapp.step.walking.tracker.R;
import com.wang.myapplication.ui.activity.AboutActivity;
import com.wang.myapplication.ui.activity.EnterBasicActivity;

import java.util.List;

public class SettingsFragment extends Fragment implements View.OnClickListener{
    @Override
    public View onCreateView ( LayoutInflater inflater, ViewGroup container,  Bundle savedInstanceState ) {

        // No parent is passed, so the inflated root comes back unattached and the fragment manager
        // adds it to the container itself.
        View v = inflater.inflate(R.layout.fragment_settings,null);
        View header = v.findViewById(R.id.fake_status_bar);

        // The placeholder view at the top of the layout is handed to BarUtils to stand in for the
        // system status bar area.
        BarUtils.setStatusBarCustom(header);

        RelativeLayout basic = v.findViewById(R.id.basic);
        // Every row shares this fragment as its listener, and an id with no case in onClick falls
        // to default and does nothing.
        basic.setOnClickListener(this);
        RelativeLayout share = v.findViewById(R.id.ly_share);
        share.setOnClickListener(this);
        RelativeLayout eula = v.findViewById(R.id.ly_agreement);
        eula.setOnClickListener(this);
        RelativeLayout policy = v.findViewById(R.id.policy);
        policy.setOnClickListener(this);
        RelativeLayout about = v.findViewById(R.id.ly_about);
        about.setOnClickListener(this);
        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onClick ( View view ) {
        Intent intent;
        switch (view.getId()){
            case R.id.basic:
                intent = new Intent(getActivity(), EnterBasicActivity.class);
                startActivity(intent);
                break;
            case R.id.ly_agreement:
                try {
                    // The check sits inside the try, so a missing browser and any exception from
                    // startActivity both end in the same dialog and nothing else happens.
                    if (!isBrowserAvailable(getContext())){
                        showNoBrowserDialog();
                        return;
                    }
                    Uri uri = Uri.parse("http://www.vendor.example/index.php/useragreement/");
                    intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                }catch (Exception e){
                    showNoBrowserDialog();
                }
                break;
            case R.id.policy:
                // Here the check sits before the try, but the result is the same: with no browser
                // the dialog shows and the method returns before any intent is built.
                if (!isBrowserAvailable(getContext())){
                    showNoBrowserDialog();
                    return;
                }
                try {
                    Uri uri = Uri.parse("http://www.vendor.example/index.php/2020/01/04/privacypolicy-bubu/");
                    intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                }catch (Exception e){
                    showNoBrowserDialog();
                }
                break;
            case R.id.ly_about:
                intent = new Intent(getActivity(), AboutActivity.class);
                startActivity(intent);
                break;
            default:break;
        }
    }

    private void showNoBrowserDialog(){
        // The dialog is built on the host activity, and its positive button has no listener, so
        // tapping it only dismisses the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("提示");
        builder.setMessage("没有找到合适的浏览器，请安装浏览器！");
        builder.setPositiveButton("是", null);
        builder.show();
    }

    private boolean isBrowserAvailable(Context context) {
        PackageManager packageManager = context.getPackageManager();
        // An implicit view intent with the browsable category and bare http data matches what web
        // browsers declare, and queryIntentActivities lists every activity able to handle it.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // 设置Category属性
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        Uri uri = Uri.parse("http://");
        intent.setData(uri);
        List<ResolveInfo> appList = packageManager.queryIntentActivities(intent, PackageManager.GET_INTENT_FILTERS);
        // A null list counts as zero, so the method answers true only when at least one matching
        // activity exists.
        return ((appList==null)?0:appList.size()) > 0;
    }
}
