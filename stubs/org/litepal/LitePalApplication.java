/*
 * Stand-in for LitePal's application class (LitePal is not served): the manifest names it, and the
 * stand-in's database takes its Context from it.
 */
package org.litepal;

import android.app.Application;
import android.content.Context;

public class LitePalApplication extends Application {
    private static Context context;

    public LitePalApplication() {
        context = this;
    }

    public static Context getContext() {
        return context;
    }
}
