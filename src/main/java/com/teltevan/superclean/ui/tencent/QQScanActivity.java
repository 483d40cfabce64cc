/*
 * Supplies the QQ folder table to the shared scan screen: each Kind row pairs a list label, a note
 * and an icon with the clean-screen display type and one or more folder paths relative to external
 * storage.
 */
package com.teltevan.superclean.ui.tencent;

import android.content.Context;
import android.content.Intent;

import com.lionmobi.km.R;

/**
 * QQ clean: its folders under external storage by kind; "*" is the per-account folder.
 */
public class QQScanActivity extends TencentScanActivity {
    /**
     * Order matters because the scan screen maps a tapped row position straight to this array's
     * index. The last kind gathers three folders into one row.
     */
    private static final Kind[] KINDS = {
            new Kind("聊天图片", "聊天中收发的图片", R.mipmap.icon_dir, TencentClearActivity.TYPE_IMAGE,
                    "tencent/MobileQQ/chatpic"),
            new Kind("聊天视频", "聊天中收发的视频", R.mipmap.icon_file_type_video, TencentClearActivity.TYPE_VIDEO,
                    "tencent/MobileQQ/shortvideo"),
            new Kind("语音消息", "聊天中的语音", R.mipmap.icon_file_type_audio, TencentClearActivity.TYPE_FILE,
                    "tencent/MobileQQ/*/ptt"),
            new Kind("接收的文件", "聊天中接收的文件", R.mipmap.icon_file, TencentClearActivity.TYPE_FILE,
                    "tencent/QQfile_recv"),
            new Kind("缓存文件", "缩略图与日志，建议清理", R.mipmap.icon_file_type_unknown, TencentClearActivity.TYPE_FILE,
                    "tencent/MobileQQ/diskcache", "tencent/MobileQQ/thumb", "tencent/MobileQQ/log"),
    };

    public QQScanActivity() {
        // The true flag travels to every clean screen opened from here, which then wraps each file
        // in a QQCacheBean.
        super("QQ", true, KINDS);
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, QQScanActivity.class));
    }
}
