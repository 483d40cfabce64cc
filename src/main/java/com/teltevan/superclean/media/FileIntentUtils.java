package com.teltevan.superclean.media;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.teltevan.superclean.model.DirChildInfo;

import java.io.File;

/**
 * Builds ACTION_VIEW intents that open a local file in another app, as a given type or as the
 * type its name suggests.
 */
public class FileIntentUtils {

    public static Intent getIntent(Context context, File file, String mimeType) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Uri.fromFile builds the Uri from the file's path without checking that the file exists,
        // so a missing file still yields an intent.
        intent.setDataAndType(Uri.fromFile(file), mimeType);
        return intent;
    }

    public static Intent getAudioIntent(Context context, File file) {
        return getIntent(context, file, "audio/*");
    }

    public static Intent getVideoIntent(Context context, File file) {
        return getIntent(context, file, "video/*");
    }

    public static Intent getApkIntent(Context context, File file) {
        return getIntent(context, file, FileUtils.MIME_TYPE_APK);
    }

    /**
     * Types the file by its extension as FileUtils.resolveFileType does; an unknown kind opens as
     * any type.
     */
    public static Intent createIntent(Context context, File file) {
        // The temporary DirChildInfo only carries the file into resolveFileType and brings its
        // type back; it is not kept.
        DirChildInfo info = new DirChildInfo();
        info.setFile(file);
        FileUtils.resolveFileType(info);
        return getIntent(context, file, info.getFileType() == null ? "*/*" : info.getFileType());
    }

    public static Intent getOpenFileIntent(Context context, File file) {
        return createIntent(context, file);
    }
}
