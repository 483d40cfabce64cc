/*
 * The methods are meant to be used in order: hasPermissions before the work, requestPermissions
 * when it fails, isAllGranted on the results the activity receives, then shouldOpenSettings to
 * tell a lasting refusal from one the prompt can still change. Every loop stops at the first
 * permission that decides the answer.
 */
package com.teltevan.superclean.media.permission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

/**
 * Checks and requests runtime permissions.
 */
public class PermissionHelper {

    /**
     * True when every given permission is granted.
     */
    public static boolean hasPermissions(Context context, String[] permissions) {
        // An empty array has nothing to fail, so it returns true.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * The answer comes back to the activity's onRequestPermissionsResult with requestCode.
     */
    public static void requestPermissions(Activity activity, int requestCode, String[] permissions) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }

    /**
     * True when every result is PERMISSION_GRANTED.
     */
    public static boolean isAllGranted(int[] grantResults) {
        // As in hasPermissions, an empty results array returns true.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * True when a permission is denied and the system will no longer show its prompt, so only the
     * settings page can grant it.
     */
    public static boolean shouldOpenSettings(Activity activity, String[] permissions) {
        for (String permission : permissions) {
            // Call this after a denial: before a permission has ever been requested the rationale
            // flag is also false, so the result is true then too.
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED
                    && !ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                return true;
            }
        }
        return false;
    }
}
