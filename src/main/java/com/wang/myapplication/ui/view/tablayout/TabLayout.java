package com.wang.myapplication.ui.view.tablayout;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The statistics page's tab strip: material's TabLayout under the project's own name.
 */
public class TabLayout extends com.google.android.material.tabs.TabLayout {

    /**
     * All three constructors are kept so the view inflates from XML with or without a style.
     */
    public TabLayout(Context context) {
        super(context);
    }

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
