/*
 * Shows the about screen with a back button and the app's version name. getVersionName asks the
 * PackageManager for this package's own PackageInfo and prefixes the result with V.
 */
package com.wang.myapplication.ui.activity;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.niceapp.step.walking.tracker.R;

public class AboutActivity extends AppCompatActivity {

    /**
     * Static, needing only a Context. On any exception, such as a failed package lookup, it
     * returns V1.0 instead of throwing; a versionName of 2.3 yields V2.3.
     */
    public static String getVersionName(Context context){
        String versionName = null;
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(), 0);
            versionName = packageInfo.versionName;
        }catch (Exception e){
            return "V1.0";
        }
        return "V"+versionName;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        com.blankj.utilcode.util.BarUtils.setStatusBarLightMode(this, false);
        setContentView(R.layout.activity_about);
        TextView version = findViewById(R.id.txt_version);
        version.setText(getVersionName(this));
        findViewById(R.id.back).setOnClickListener(this::handleClick);
    }

    private void handleClick(View view) {
        // Only the back id is handled; any other view id falls through and does nothing.
        switch (view.getId()){
            case R.id.back:
                finish();
                break;
        }
    }
}
