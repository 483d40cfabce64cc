/*
 * Drives the launch flow. WnvwrActivity shows an agreement dialog on first run, records acceptance
 * in preferences and moves on to SplashActivity. SplashActivity requests storage and phone-state
 * permissions, offers to ask again after a denial, and opens MainActivity once they are granted.
 * Dialogs are read from ShadowDialog and started screens from the activity shadow.
 */
package com.teltevan.superclean.ui.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {
    /**
     * The three permissions SplashActivity asks for, in the order the result arrays below follow.
     */
    private static final String[] ASKED = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE};

    @Test
    public void firstRunAgreementStoresFlagAndSecondLaunchGoesOn() {
        WnvwrActivity first = Robolectric.buildActivity(WnvwrActivity.class).setup().get();
        AlertDialog agreement = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(agreement instanceof AgreementDialog);
        agreement.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work posted by the click before the stored flag and the next screen are
        // checked.
        shadowOf(Looper.getMainLooper()).idle();

        // Accepting writes isFirst = 1 into the loginUser preferences.
        assertEquals(1, first.getSharedPreferences("loginUser", Context.MODE_PRIVATE).getInt("isFirst", 0));
        assertEquals(SplashActivity.class.getName(), shadowOf(first).getNextStartedActivity().getComponent().getClassName());

        // Clears the first launch's dialog so the null check below sees only what the second
        // launch shows.
        ShadowDialog.reset();
        WnvwrActivity second = Robolectric.buildActivity(WnvwrActivity.class).setup().get();
        // With isFirst already 1, the second launch skips the agreement and goes straight to
        // SplashActivity.
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(SplashActivity.class.getName(), shadowOf(second).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void decliningTheAgreementCloses() {
        WnvwrActivity activity = Robolectric.buildActivity(WnvwrActivity.class).setup().get();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        // Declining stores nothing, so getInt falls back to its default of 0.
        assertEquals(0, activity.getSharedPreferences("loginUser", Context.MODE_PRIVATE).getInt("isFirst", 0));
    }

    @Test
    public void deniedPermissionAsksAgainAndGrantedGoesToMain() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Splash asks for all three permissions as soon as it is set up.
        assertEquals(3, shadowOf(splash).getLastRequestedPermission().requestedPermissions.length);
        int code = shadowOf(splash).getLastRequestedPermission().requestCode;

        for (String permission : ASKED) {
            // With a rationale for each, a denial leads to the in-app retry dialog.
            shadowOf(splash.getPackageManager()).setShouldShowRequestPermissionRationale(permission, true);
        }
        splash.onRequestPermissionsResult(code, ASKED, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        android.support.v7.app.AlertDialog retry = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("开启", retry.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        retry.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The retry's positive button asks again with the same request code.
        assertEquals(code, shadowOf(splash).getLastRequestedPermission().requestCode);

        // Grants are made in the shadow as well as in the result array, so both agree when Splash
        // moves on.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(ASKED);
        splash.onRequestPermissionsResult(code, ASKED, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void grantedSplashOpensMainAfterItsAnimation() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(ASKED);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Even with every permission granted, nothing starts during setup; MainActivity opens only
        // once 2.1 s of main-looper time have passed, and Splash then finishes.
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
