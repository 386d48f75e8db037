/*
 * Both touch hooks return false, so the pager never takes a touch from its pages and never drags
 * by itself. Pages change only through code that calls setCurrentItem.
 */
package com.wang.myapplication.ui.activity;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager that ignores swipes: MainActivity's tab rows turn its pages with setCurrentItem.
 */
public class ScrollerNotViewPager extends ViewPager {

    public ScrollerNotViewPager(Context context) {
        super(context);
    }

    public ScrollerNotViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Not intercepting leaves the pages' own views, such as buttons, to receive their touches
        // as usual.
        return false;
    }
}
