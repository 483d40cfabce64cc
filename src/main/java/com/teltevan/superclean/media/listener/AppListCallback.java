/*
 * The implementer receives the whole finished list in one call, not one app at a time.
 */
package com.teltevan.superclean.media.listener;

import com.teltevan.superclean.model.ApkBean;

import java.util.List;

/**
 * Receives the installed apps once ApkLoadTask has finished loading them.
 */
public interface AppListCallback {

    void onAppsLoaded(List<ApkBean> apps);
}
