/*
 * Feeds the base screen with one group per short-video app from a fixed table of cache folders.
 * loadGroups builds the groups when asked, and newBean supplies the item type for them.
 */
package com.teltevan.superclean.ui.shortvideo;

import android.content.Context;
import android.content.Intent;

import com.teltevan.superclean.model.HeaderInfo;
import com.teltevan.superclean.model.ScanBean;
import com.teltevan.superclean.model.VideoCacheBean;
import com.teltevan.superclean.ui.tencent.CacheFolders;
import com.teltevan.superclean.ui.tencent.TencentClearActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Short-video cache clean: the cached videos of the short-video apps in a grid, one group per
 * app, on the chat apps' clean screen.
 */
public class ShortVideoActivity extends TencentClearActivity {
    /**
     * App name and its cache folder relative to external storage.
     */
    private static final String[][] APPS = {
            {"抖音", "Android/data/com.ss.android.ugc.aweme/cache"},
            {"快手", "Android/data/com.smile.gifmaker/cache"},
            {"火山小视频", "Android/data/com.ss.android.ugc.live/cache"},
            {"西瓜视频", "Android/data/com.ss.android.article.video/cache"},
    };

    public static void start(Context context) {
        Intent intent = new Intent(context, ShortVideoActivity.class);
        // The title and type extras tell the base screen what to show; TYPE_VIDEO selects the
        // video form of its list.
        intent.putExtra(EXTRA_TITLE, "短视频清理");
        intent.putExtra(EXTRA_TYPE, TYPE_VIDEO);
        context.startActivity(intent);
    }

    @Override
    protected List<HeaderInfo> loadGroups() {
        List<HeaderInfo> groups = new ArrayList<>();
        for (String[] app : APPS) {
            // Each app has exactly one folder, given with no "*" segment, so only that folder's
            // files are collected.
            List<File> files = CacheFolders.listFiles(new String[]{app[1]});
            // An app whose folder is missing or holds no visible files gets no group, so the
            // screen lists only apps that have something to clean.
            if (!files.isEmpty()) {
                groups.add(newGroup(app[0], files));
            }
        }
        return groups;
    }

    @Override
    protected ScanBean newBean() {
        // Each call returns a new VideoCacheBean.
        return new VideoCacheBean();
    }
}
