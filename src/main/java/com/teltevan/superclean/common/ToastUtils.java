/*
 * Shows a message as a LENGTH_SHORT Toast for the given context.
 */
package com.teltevan.superclean.common;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows short toasts.
 */
public class ToastUtils {

// -------------------------- STATIC METHODS --------------------------

    public static void show(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
