/*
 * Both values come from the context's resource display metrics, unlike
 * StorageHelper.getScreenSize, which reads the real metrics of the whole display.
 */
package com.teltevan.superclean.media;

import android.content.Context;

/**
 * Screen dimensions in pixels, as the app window sees them.
 */
public class DisplayUtils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
