/*
 * Builds the app list on a background thread from the package manager and delivers it once to an
 * AppListCallback on the main thread; nothing is cached, so each run queries afresh.
 */
package com.teltevan.superclean.ui.media.app.task;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;

import com.teltevan.superclean.media.listener.AppListCallback;
import com.teltevan.superclean.model.ApkBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Loads the installed apps that are not system apps, each with its label, package name, icon and
 * the size of its package file, and hands them to the callback on the main thread.
 */
public class ApkLoadTask extends AsyncTask<Void, Void, List<ApkBean>> {
    private Context context;
    private AppListCallback callback;

    public ApkLoadTask(Context context, AppListCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    protected List<ApkBean> doInBackground(Void... voids) {
        PackageManager pm = context.getPackageManager();
        List<ApkBean> apps = new ArrayList<>();
        for (PackageInfo info : pm.getInstalledPackages(0)) {
            ApplicationInfo appInfo = info.applicationInfo;
            // Apps marked FLAG_SYSTEM are left out, including updated system apps, which keep that
            // flag.
            if ((appInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                continue;
            }
            ApkBean bean = new ApkBean();
            // Label and icon loading happen here, off the main thread.
            bean.setAppName(appInfo.loadLabel(pm).toString());
            bean.setPkgName(info.packageName);
            bean.setIcon(appInfo.loadIcon(pm));
            // Only the base package file is measured, not data, cache or split files; File.length
            // gives 0 if the path can't be read.
            bean.setSize(new File(appInfo.sourceDir).length());
            apps.add(bean);
        }
        return apps;
    }

    @Override
    protected void onPostExecute(List<ApkBean> apps) {
        callback.onAppsLoaded(apps);
    }
}
