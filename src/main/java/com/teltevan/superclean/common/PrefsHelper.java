/*
 * A lazily created singleton around one private SharedPreferences file, read and written one
 * boolean at a time.
 */
package com.teltevan.superclean.common;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Process-wide wrapper over the app's SharedPreferences file.
 */
public class PrefsHelper {

// ------------------------------ FIELDS ------------------------------

    private static final String PREFS_NAME = "superclean_prefs";

    private static PrefsHelper instance;

    private final SharedPreferences prefs;

// -------------------------- STATIC METHODS --------------------------

    public static synchronized PrefsHelper getInstance(Context context) {
        if (instance == null) {
            // Keeping the application context instead of the caller's stops the static instance
            // from holding a passed-in activity. Later calls ignore their context.
            instance = new PrefsHelper(context.getApplicationContext());
        }
        return instance;
    }

// --------------------------- CONSTRUCTORS ---------------------------

    private PrefsHelper(Context context) {
        prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

// -------------------------- OTHER METHODS --------------------------

    public boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // following getBoolean already sees the new value.
        prefs.edit().putBoolean(key, value).apply();
    }
}
