/*
 * A mutable holder with no logic: ApkInfoLoader fills label, package and icon, ApkComparator
 * orders by label, and size and selected are left for lists to set. Every field starts at its Java
 * default, so name and package stay null for an unparsable archive and size stays 0 until it is
 * set.
 */
package com.teltevan.superclean.model;

import android.graphics.drawable.Drawable;

/**
 * One app or APK file: its icon, label, package name, size in bytes and checked state.
 */
public class ApkBean {

    /**
     * The package's own icon, or null when none could be loaded.
     */
    private Drawable icon;
    private String appName;
    private String pkgName;
    private long size;
    private boolean selected;

    public Drawable getIcon() {
        return icon;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getPkgName() {
        return pkgName;
    }

    public void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
