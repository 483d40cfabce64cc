/*
 * Checks the runtime-permission helper. All listed permissions must be granted, and the settings
 * page is chosen only when a denial comes with no rationale. A result array passes only when every
 * entry is granted.
 */
package com.teltevan.superclean.media.permission;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PermissionHelperTest {
    /**
     * Both storage permissions are checked together as one group.
     */
    private static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @Test
    public void decidesFromGrantsAndRationale() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);

        // Only read is granted, so the group as a whole is not.
        assertFalse(PermissionHelper.hasPermissions(activity, STORAGE));
        // Denied with no rationale to show: only the settings page can grant it.
        assertTrue(PermissionHelper.shouldOpenSettings(activity, STORAGE));
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE, true);
        // A rationale for just one denied permission is enough to ask in-app instead of sending
        // the user to settings.
        assertFalse(PermissionHelper.shouldOpenSettings(activity, STORAGE));

        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        assertTrue(PermissionHelper.hasPermissions(activity, STORAGE));

        assertTrue(PermissionHelper.isAllGranted(new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED}));
        assertFalse(PermissionHelper.isAllGranted(new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED}));
    }
}
