/*
 * Drives the app's first-launch path screen by screen inside Robolectric, each step taking the
 * activity that the previous screen asked to start. startActivity builds and sets up that
 * activity, then idles the paused main looper so posted work runs before the next lookup. print
 * walks the visible view tree and writes its texts to stdout. The steps follow the order the app
 * shows them: the agreement dialog, then the splash's permission request, then the main screen.
 */
package com.teltevan.superclean;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Arrays;

import mediastore.MediaStoreProvider;

/**
 * The start: does the host's part of a first launch and nothing more. It registers the media
 * index stand-in, starts the manifest's launcher activity as the launcher would, accepts the
 * agreement and grants the permissions asked for, like a first-time user, and prints the visible
 * texts of each screen it reaches. Run by the README's start command, not by the test suite.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

    @Test
    public void start() throws Exception {
        // Registered under the "media" authority so that the app's queries against that authority
        // resolve during the run.
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo launcher = app.getPackageManager().resolveActivity(launch, 0);
        // resolveActivity supplies only the class name; setting it as the component is what lets
        // startActivity load the class by name.
        launch.setClassName(app, launcher.activityInfo.name);
        Activity activity = startActivity(launch);

        // The launcher activity must have shown this dialog as an AlertDialog during setup, or the
        // cast below fails.
        Dialog agreement = ShadowDialog.getLatestDialog();
        print("agreement", agreement.getWindow().getDecorView());
        ((android.app.AlertDialog) agreement).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets the click's posted work run, including the start of the next activity.
        idle(0);

        Activity splash = startActivity(shadowOf(activity).getNextStartedActivity());
        print("splash", splash.getWindow().getDecorView());
        // The splash must have requested permissions during setup; otherwise this is null.
        org.robolectric.shadows.ShadowActivity.PermissionsRequest asked = shadowOf(splash).getLastRequestedPermission();
        System.out.println("permissions asked: " + Arrays.toString(asked.requestedPermissions));
        // Granting in the shadow application makes later permission checks pass, while the
        // callback below only tells the activity the result.
        shadowOf(app).grantPermissions(asked.requestedPermissions);
        int[] granted = new int[asked.requestedPermissions.length];
        Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        splash.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, granted);

        Activity main = startActivity(shadowOf(splash).getNextStartedActivity());
        // 500 ms of looper time lets delayed posts on the main screen run before its texts are
        // read.
        idle(500);
        print("main screen", main.getWindow().getDecorView());
    }

    private static Activity startActivity(Intent intent) throws ClassNotFoundException {
        // The component's class must load as an Activity subclass; asSubclass throws
        // ClassCastException otherwise.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup runs create, start, postCreate, resume and visible, so windows and dialogs exist
        // before the caller inspects them.
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        idle(0);
        return activity;
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static void print(String screen, View root) {
        System.out.println("== " + screen + " ==");
        printTexts(root);
    }

    private static void printTexts(View view) {
        // isShown is false for any view with a hidden ancestor, so whole hidden subtrees are
        // skipped; empty texts are skipped below.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
