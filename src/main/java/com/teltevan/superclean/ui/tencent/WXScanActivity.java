/*
 * Supplies the WeChat folder table to the shared scan screen. Most paths go through the
 * per-account folder marked "*", while the received files, the logs and the CDN temp folder sit
 * directly under MicroMsg.
 */
package com.teltevan.superclean.ui.tencent;

import android.content.Context;
import android.content.Intent;

import com.lionmobi.km.R;

/**
 * WeChat clean: its folders under external storage by kind; "*" is the per-account folder.
 */
public class WXScanActivity extends TencentScanActivity {
    /**
     * Row order here is both the order of the scan list and the order used for the tap lookup by
     * position, so inserting a kind shifts which folders each later row opens.
     */
    private static final Kind[] KINDS = {
            new Kind("聊天图片", "聊天中收发的图片", R.mipmap.icon_dir, TencentClearActivity.TYPE_IMAGE,
                    "tencent/MicroMsg/*/image2"),
            new Kind("聊天视频", "聊天中收发的视频", R.mipmap.icon_file_type_video, TencentClearActivity.TYPE_VIDEO,
                    "tencent/MicroMsg/*/video"),
            new Kind("语音消息", "聊天中的语音", R.mipmap.icon_file_type_audio, TencentClearActivity.TYPE_FILE,
                    "tencent/MicroMsg/*/voice2"),
            new Kind("接收的文件", "聊天中接收的文件", R.mipmap.icon_file, TencentClearActivity.TYPE_FILE,
                    "tencent/MicroMsg/Download"),
            new Kind("缓存文件", "朋友圈缓存与日志，建议清理", R.mipmap.icon_file_type_unknown, TencentClearActivity.TYPE_FILE,
                    "tencent/MicroMsg/*/sns", "tencent/MicroMsg/xlog", "tencent/MicroMsg/CDNTemp"),
    };

    public WXScanActivity() {
        // The false flag makes every clean screen opened from here wrap each file in a
        // WxCacheBean.
        super("微信", false, KINDS);
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, WXScanActivity.class));
    }
}
