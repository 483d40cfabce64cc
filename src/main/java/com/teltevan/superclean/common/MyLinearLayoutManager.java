/*
 * A thin subclass whose only constructor calls LinearLayoutManager(Context), which lays children
 * out vertically and not reversed.
 */
package com.teltevan.superclean.common;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * The vertical LinearLayoutManager the app's lists use.
 */
public class MyLinearLayoutManager extends LinearLayoutManager {

// --------------------------- CONSTRUCTORS ---------------------------

    public MyLinearLayoutManager(Context context) {
        super(context);
    }
}
