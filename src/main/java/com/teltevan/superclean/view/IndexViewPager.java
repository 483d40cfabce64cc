/*
 * Switches off ViewPager's touch handling so that only code selecting a page can change it.
 */
package com.teltevan.superclean.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager of the main screen's tabs: pages change only through the tab bar, never by swiping.
 */
public class IndexViewPager extends ViewPager {

// --------------------------- CONSTRUCTORS ---------------------------

    public IndexViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

// -------------------------- OTHER METHODS --------------------------

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Never intercepting leaves touches to the page's children, so controls inside a tab still
        // receive them.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false declines the gesture, so a drag that reaches the pager itself moves
        // nothing.
        return false;
    }
}
