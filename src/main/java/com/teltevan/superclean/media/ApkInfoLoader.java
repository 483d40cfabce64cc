/*
 * Parses an APK path into an ApkBean through PackageManager, and checks by package name whether an
 * app is installed. getApkInfo reads the archive without installing it and points its
 * ApplicationInfo at the file so that label and icon resolve. It fills only name, package and
 * icon, and leaves size and selected at their defaults for the caller.
 */
package com.teltevan.superclean.media;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.teltevan.superclean.model.ApkBean;

/**
 * Reads the label, package name and icon of an APK file, and tells whether a package is installed.
 */
public class ApkInfoLoader {

    /**
     * Never null: an archive the system cannot parse gives a bean with no name, package or icon.
     */
    public static ApkBean getApkInfo(Context context, String apkPath) {
        ApkBean bean = new ApkBean();
        PackageManager pm = context.getPackageManager();
        PackageInfo info = pm.getPackageArchiveInfo(apkPath, 0);
        if (info != null) {
            ApplicationInfo appInfo = info.applicationInfo;
            // The package is not installed, so its label and icon are read from the file itself.
            appInfo.sourceDir = apkPath;
            appInfo.publicSourceDir = apkPath;
            bean.setAppName(appInfo.loadLabel(pm).toString());
            bean.setPkgName(info.packageName);
            bean.setIcon(appInfo.loadIcon(pm));
        }
        return bean;
    }

    public static boolean isInstalled(Context context, String packageName) {
        try {
            // Flags 0 fetch the bare PackageInfo, which is discarded: only whether this lookup
            // throws decides the answer.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
