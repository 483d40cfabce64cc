/*
 * Runs on a background thread, walking the installed-application list and asking the system to
 * kill each package's background processes; progress and completion reach a CleanProgressListener
 * on the main thread.
 */
package com.teltevan.superclean.ui.launcher.task;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.AsyncTask;

import com.teltevan.superclean.media.listener.CleanProgressListener;

import java.util.List;

/**
 * Memory boost: kills the background processes of the installed apps one by one, reporting how
 * many are done, then that the boost is over.
 */
public class JunkScanTask extends AsyncTask<Void, Integer, Void> {
    private final Context context;
    private final CleanProgressListener listener;

    public JunkScanTask(Context context, CleanProgressListener listener) {
        // The application context keeps the running task from holding a screen.
        this.context = context.getApplicationContext();
        this.listener = listener;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ApplicationInfo> apps = context.getPackageManager().getInstalledApplications(0);
        for (int i = 0; i < apps.size(); i++) {
            // The app's own package is skipped so its own processes survive.
            if (!apps.get(i).packageName.equals(context.getPackageName())) {
                activityManager.killBackgroundProcesses(apps.get(i).packageName);
            }
            // Counted even for the skipped package, so the last update always equals the total,
            // e.g. 40 of 40.
            publishProgress(i + 1, apps.size());
        }
        return null;
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        listener.updateProgress(values[0], values[1]);
    }

    @Override
    protected void onPostExecute(Void result) {
        listener.showCleanDone();
    }
}
