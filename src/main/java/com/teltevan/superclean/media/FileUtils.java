/*
 * Builds display entries for a file browser and performs basic file operations on local storage.
 * listChildren turns a directory's visible children into entries, and listChildrenByPaths turns a
 * list of paths into entries. Both fill one DirChildInfo per entry with child counts, icon,
 * description and MIME type. They hand APK files to ApkInfoLoader and every other file to
 * resolveFileType, then sort the result with the caller's comparator. The remaining static helpers
 * measure, read, copy and delete files or ask the media scanner to index a path; they share no
 * state, and the copy helpers print I/O errors rather than throwing them.
 */
package com.teltevan.superclean.media;

import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;

import com.lionmobi.km.R;
import com.teltevan.superclean.model.ApkBean;
import com.teltevan.superclean.model.DirChildInfo;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class FileUtils {

// ------------------------------ FIELDS ------------------------------

    public static final String MIME_TYPE_APK = "application/vnd.android.package-archive";

// -------------------------- OTHER METHODS --------------------------

    public static long calculateSize(File f) {
        // Sums file lengths depth-first. A directory that cannot be listed yields 0, and an empty
        // directory yields its own File.length instead of 0. Example: a folder holding a 10-byte
        // and a 20-byte file plus a subfolder with one 5-byte file returns 10 + 20 + 5 = 35.
        long size = 0;
        if (f.isDirectory()) {
            File[] files = f.listFiles();
            if (files != null) {
                if (files.length > 0) {
                    for (int i = 0; i < files.length; i++) {
                        if (files[i].isDirectory()) {
                            size += calculateSize(files[i]);
                        } else {
                            size += files[i].length();
                        }
                    }
                } else {
                    size = f.length();
                }
            }

        } else {
            size = f.length();
        }
        return size;
    }

    /**
     * Maps a fixed set of exact, case-sensitive folder names to localized labels used as directory
     * descriptions. Any other name returns null, which is then passed to setDirDesc unchanged.
     */
    private static String getDirDisplayName(String dirName) {
        String simpleName = null;
        if (dirName.equals("Android")) {
            simpleName = "系统目录";
        } else if (dirName.equals("Tencent")) {
            simpleName = "腾讯";
        } else if (dirName.equals("backup")) {
            simpleName = "系统备份";
        } else if (dirName.equals("douyu")) {
            simpleName = "斗鱼";
        } else if (dirName.equals("DCIM")) {
            simpleName = "相册";
        } else if (dirName.equals("360")) {
            simpleName = "360软件";
        } else if (dirName.equals("QQBrowser")) {
            simpleName = "QQ浏览器";
        } else if (dirName.equals("Download")) {
            simpleName = "下载目录";
        } else if (dirName.equals("baidu")) {
            simpleName = "百度";
        } else if (dirName.equals("youku")) {
            simpleName = "优酷";
        } else if (dirName.equals("pp")) {
            simpleName = "PP助手";
        } else if (dirName.equals("Sounds")) {
            simpleName = "音频";
        } else if (dirName.equals("backups")) {
            simpleName = "备份";
        } else if (dirName.equals("amap")) {
            simpleName = "高德地图";
        } else if (dirName.equals("Tudou")) {
            simpleName = "土豆视频";
        } else if (dirName.equals("qqmusic")) {
            simpleName = "QQ音乐";
        } else if (dirName.equals("douyin")) {
            simpleName = "抖音";
        } else if (dirName.equals("huawei")) {
            simpleName = "华为";
        } else if (dirName.equals("Music")) {
            simpleName = "音乐";
        } else if (dirName.equals("alipay")) {
            simpleName = "支付宝";
        } else if (dirName.equals("sina")) {
            simpleName = "新浪";
        } else if (dirName.equals("Music")) {
            simpleName = "音乐";
        }
        return simpleName;
    }

    /**
     * When the listed directory is itself hidden this rejects every entry, so listChildren returns
     * an empty list for it.
     */
    private static class NotHiddenFilter implements FilenameFilter {

        // Checks the listed directory itself; hidden children are skipped by the callers
        @Override
        public boolean accept(File dir, String filename) {
            return !dir.isHidden();
        }
    }

    /**
     * Returns one entry per non-hidden direct child of dir, sorted by comparator. A null dir, or
     * one whose listing comes back null, gives an empty list and the comparator is never called.
     */
    public static List<DirChildInfo> listChildren(Context context, File dir, Comparator comparator, boolean showDirDisplayName) {
        List<DirChildInfo> results = new ArrayList<>();
        if (dir != null) {
            File[] children = dir.listFiles(new NotHiddenFilter());
            if (children != null) {
                for (int i = 0; i < children.length; i++) {
                    if (!children[i].isHidden()) {
                        DirChildInfo info = new DirChildInfo();
                        info.setFile(children[i]);
                        // Directories count only their non-hidden immediate children.
                        // Subdirectories go to setDirCount and files to setFileCount.
                        if (children[i].isDirectory()) {
                            File[] subs = children[i].listFiles();
                            int subFiles = 0;
                            int subDirs = 0;
                            // A sub-folder that cannot be read counts as empty.
                            for (int j = 0; subs != null && j < subs.length; j++) {
                                if (!subs[j].isHidden()) {
                                    if (subs[j].isDirectory()) {
                                        subDirs++;
                                    } else {
                                        subFiles++;
                                    }
                                }
                            }
                            info.setDirCount(subDirs);
                            info.setFileCount(subFiles);
                            info.setIcon(R.mipmap.icon_dir);
                            if (showDirDisplayName) {
                                info.setDirDesc(getDirDisplayName(info.getFile().getName()));
                            }
                        } else {
                            // The ".apk" test is case-sensitive, so "App.APK" goes to
                            // resolveFileType instead and gets no app name or APK icon.
                            if (info.getFile().getName().endsWith(".apk")) {
                                ApkBean itemBean = ApkInfoLoader.getApkInfo(context, info.getFile().getPath());
                                // Falls back to the stock APK icon when the loaded bean has none;
                                // the bean's app name becomes the file description.
                                info.setIcon(itemBean.getIcon() == null ? R.mipmap.icon_file_type_apk : itemBean.getIcon());
                                info.setFileDesc(itemBean.getAppName());
                                info.setFileType(MIME_TYPE_APK);
                            } else {
                                resolveFileType(info);
                            }
                        }
                        results.add(info);
                    }
                }
                // Sorting happens only after every entry is built, so the comparator sees the
                // filled-in counts, icons and types.
                Collections.sort(results, comparator);
            }
        }
        return results;
    }

    /**
     * Unlike listChildren, each path becomes an entry for that path itself rather than for its
     * contents. Paths that do not exist or are hidden are dropped, duplicate paths give duplicate
     * entries, and a null list returns an empty list without sorting.
     */
    public static List<DirChildInfo> listChildrenByPaths(Context context, List<String> paths, Comparator comparator, boolean showDirDisplayName) {
        List<DirChildInfo> results = new ArrayList<>();
        if (paths != null) {
            for (int i = 0; i < paths.size(); i++) {
                File dir = new File(paths.get(i));
                if (dir != null && dir.exists() && !dir.isHidden()) {
                    DirChildInfo info = new DirChildInfo();
                    info.setFile(dir);

                    // This per-entry handling mirrors the per-child handling in listChildren, so a
                    // change to one normally needs the same change in the other.
                    if (dir.isDirectory()) {
                        File[] subs = dir.listFiles();
                        int subFiles = 0;
                        int subDirs = 0;
                        // A folder that cannot be read counts as empty.
                        for (int j = 0; subs != null && j < subs.length; j++) {
                            if (!subs[j].isHidden()) {
                                if (subs[j].isDirectory()) {
                                    subDirs++;
                                } else {
                                    subFiles++;
                                }
                            }
                        }
                        info.setDirCount(subDirs);
                        info.setFileCount(subFiles);
                        info.setIcon(R.mipmap.icon_dir);
                        if (showDirDisplayName) {
                            info.setDirDesc(getDirDisplayName(info.getFile().getName()));
                        }
                    } else {
                        if (info.getFile().getName().endsWith(".apk")) {
                            ApkBean itemBean = ApkInfoLoader.getApkInfo(context, info.getFile().getPath());
                            info.setIcon(itemBean.getIcon() == null ? R.mipmap.icon_file_type_apk : itemBean.getIcon());
                            info.setFileDesc(itemBean.getAppName());
                            info.setFileType(MIME_TYPE_APK);
                        } else {
                            resolveFileType(info);
                        }
                    }
                    results.add(info);
                }
            }
            Collections.sort(results, comparator);
        }
        return results;
    }

    /**
     * Asks the system to index filePath so media apps can see it. From KitKat on it scans that
     * single path with MediaScannerConnection and, once the scan completes, broadcasts
     * ACTION_MEDIA_SCANNER_SCAN_FILE for the URI the scanner reported. Earlier versions instead
     * broadcast ACTION_MEDIA_MOUNTED for the parent folder. Every exception is swallowed, so
     * callers get no failure signal.
     */
    public static void notifyMediaScanner(final Context context, final String filePath) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                // The null MIME-type array lets the scanner infer the type from the file itself.
                MediaScannerConnection.scanFile(context,
                        new String[]{filePath},
                        null,
                        new MediaScannerConnection.OnScanCompletedListener() {
                            @Override
                            public void onScanCompleted(String path, Uri uri) {
                                Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                                mediaScanIntent.setData(uri);

                                context.sendBroadcast(mediaScanIntent);

                            }
                        });
            } else {
                // getParent returns null for a bare name with no separator; new File(null) then
                // throws NullPointerException, which the catch below absorbs.
                String parentPath = new File(filePath).getParent();
                File parentDir = new File(parentPath);
                context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.fromFile(parentDir.getAbsoluteFile())));
            }
        } catch (Exception e) {

        }
    }

    /**
     * Sets the icon and MIME type on info from the file name's extension. Extensions are tested
     * case-sensitively in a fixed order, and the first match wins. Example: "notes.txt" gets the
     * text icon and "text/plain", while "NOTES.TXT" matches nothing and only gets the unknown
     * icon. Names without a listed extension keep whatever file type info already had.
     */
    public static void resolveFileType(DirChildInfo info) {
        File f = info.getFile();

        if (f.getName().endsWith(".txt")) {
            info.setIcon(R.mipmap.icon_file_type_txt);
            info.setFileType("text/plain");

        } else {

            if (f.getName().endsWith(".xml")) {
                info.setIcon(R.mipmap.icon_file_type_xml);
                info.setFileType("text/xml");
            } else {
                if (f.getName().endsWith(".doc")) {
                    info.setIcon(R.mipmap.icon_file_type_doc);
                    info.setFileType("application/msword");
                } else {
                    if (f.getName().endsWith(".docx")) {
                        info.setIcon(R.mipmap.icon_file_type_docx);
                        info.setFileType("application/vnd.openxmlformats-officedocument.wordprocessingml.document");
                    } else {
                        if (f.getName().endsWith(".xls")) {
                            info.setIcon(R.mipmap.icon_file_type_xls);
                            info.setFileType("application/vnd.ms-excel");
                        } else {
                            if (f.getName().endsWith(".xlsx")) {
                                info.setIcon(R.mipmap.icon_file_type_xlsx);
                                info.setFileType("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet");
                            } else {
                                if (f.getName().endsWith(".html")) {
                                    info.setIcon(R.mipmap.icon_file_type_html);
                                    info.setFileType("text/html");
                                } else {
                                    // ".htm" and ".html" share the same icon and type, and neither
                                    // suffix matches names ending in the other, so their order
                                    // does not matter.
                                    if (f.getName().endsWith(".htm")) {
                                        info.setIcon(R.mipmap.icon_file_type_html);
                                        info.setFileType("text/html");
                                    } else {
                                        if (f.getName().endsWith(".pps")) {
                                            info.setIcon(R.mipmap.icon_file_type_pps);
                                            info.setFileType("application/vnd.ms-powerpoint");
                                        } else {
                                            if (f.getName().endsWith(".ppt")) {
                                                info.setIcon(R.mipmap.icon_file_type_ppt);
                                                info.setFileType("application/vnd.ms-powerpoint");
                                            } else {
                                                if (f.getName().endsWith(".pptx")) {
                                                    info.setIcon(R.mipmap.icon_file_type_pptx);
                                                    info.setFileType("application/vnd.openxmlformats-officedocument.presentationml.presentation");
                                                } else {
                                                    if (f.getName().endsWith(".pdf")) {
                                                        info.setIcon(R.mipmap.icon_file_type_pdf);
                                                        info.setFileType("application/pdf");
                                                    } else {
                                                        if (f.getName().endsWith(".wps")) {
                                                            info.setIcon(R.mipmap.icon_file_type_wps);
                                                            info.setFileType("application/vnd.ms-works");
                                                        } else {
                                                            // These tests run before the audio list, so ".m4u",
                                                            // ".m4v", ".mov", ".rmvb" and ".wmv" always resolve to video.
                                                            if (f.getName().endsWith(".3gp") || f.getName().endsWith(".asf") || f.getName().endsWith(".avi")
                                                                    || f.getName().endsWith(".m4u") || f.getName().endsWith(".m4v") || f.getName().endsWith(".mov")
                                                                    || f.getName().endsWith(".mp4") || f.getName().endsWith(".mpe") || f.getName().endsWith(".mpeg")
                                                                    || f.getName().endsWith(".mpg") || f.getName().endsWith(".mpg4") || f.getName().endsWith(".mpga")
                                                                    || f.getName().endsWith(".rmvb") || f.getName().endsWith(".wmv")) {
                                                                info.setIcon(R.mipmap.icon_file_type_video);
                                                                info.setFileType("video/*");

                                                            } else {
                                                                if (f.getName().endsWith(".m3u") || f.getName().endsWith(".m4a") || f.getName().endsWith(".m4b")
                                                                        || f.getName().endsWith(".m4u") || f.getName().endsWith(".m4v") || f.getName().endsWith(".mov")
                                                                        || f.getName().endsWith(".m4p") || f.getName().endsWith(".mp2") || f.getName().endsWith(".mp3")
                                                                        || f.getName().endsWith(".ogg") || f.getName().endsWith(".rmvb") || f.getName().endsWith(".wav")
                                                                        || f.getName().endsWith(".wmv")) {
                                                                    info.setIcon(R.mipmap.icon_file_type_audio);
                                                                    info.setFileType("audio/*");
                                                                } else {
                                                                    // All archives share one icon and the inner chain
                                                                    // picks the type. The eight suffixes never overlap,
                                                                    // for example ".gz" does not match "x.tgz", so every
                                                                    // name entering this branch gets exactly one of the
                                                                    // eight types.
                                                                    if (f.getName().endsWith(".gtar") || f.getName().endsWith(".gz") || f.getName().endsWith(".tar")
                                                                            || f.getName().endsWith(".tgz") || f.getName().endsWith(".z") || f.getName().endsWith(".rar")
                                                                            || f.getName().endsWith(".7z") || f.getName().endsWith(".zip")) {
                                                                        info.setIcon(R.mipmap.icon_file_type_zip);
                                                                        if (f.getName().endsWith(".gtar")) {
                                                                            info.setFileType("application/x-gtar");
                                                                        } else {
                                                                            if (f.getName().endsWith(".gz")) {
                                                                                info.setFileType("application/x-gzip");
                                                                            } else {
                                                                                if (f.getName().endsWith(".tar")) {
                                                                                    info.setFileType("application/x-tar");
                                                                                } else {
                                                                                    if (f.getName().endsWith(".tgz")) {
                                                                                        info.setFileType("application/x-compressed");
                                                                                    } else {
                                                                                        if (f.getName().endsWith(".z")) {
                                                                                            info.setFileType("application/x-compress");
                                                                                        } else {
                                                                                            if (f.getName().endsWith(".zip")) {
                                                                                                info.setFileType("application/x-zip-compressed");
                                                                                            } else {
                                                                                                if (f.getName().endsWith(".rar")) {
                                                                                                    info.setFileType("application/x-rar-compressed");
                                                                                                } else {
                                                                                                    if (f.getName().endsWith(".7z")) {
                                                                                                        info.setFileType("application/x-7z-compressed");
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    } else {
                                                                        if (f.getName().endsWith(".png") || f.getName().endsWith(".webp") || f.getName().endsWith(".jpeg")
                                                                                || f.getName().endsWith(".jpg") || f.getName().endsWith(".gif") || f.getName().endsWith(".bmp")) {
                                                                            info.setFileType("image/*");
                                                                        } else {
                                                                            info.setIcon(R.mipmap.icon_file_type_unknown);
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

            }

        }
    }

    /**
     * Copies from into toDir. A file lands at toDir/name, and a directory is recreated as
     * toDir/name and filled depth-first. A directory that cannot be listed is skipped without
     * creating its copy. The result of mkdir is not checked: if it fails, each file inside then
     * fails in copyFile, where the error is only printed.
     */
    public static void copyRecursively(File from, File toDir) {
        if (from.isDirectory()) {
            File[] files = from.listFiles();
            if (files != null) {
                // Example: copying /a/photos into /b creates /b/photos, then copies
                // /a/photos/x.jpg to /b/photos/x.jpg.
                File to = new File(toDir, from.getName());
                if (!to.exists()) {
                    to.mkdir();
                }
                for (int i = 0; i < files.length; i++) {
                    if (files[i].isDirectory()) {
                        copyRecursively(files[i], to);
                    } else {
                        copyFile(files[i], to);
                    }
                }
            }
        } else {
            copyFile(from, toDir);
        }
    }

    /**
     * Returns the first line of the file, or null if the file is empty, and closes the file. A
     * missing file throws from the stream constructor.
     */
    public static String readFirstLine(File file) throws IOException {
        BufferedReader in = new BufferedReader(
                new InputStreamReader(new FileInputStream(file)));
        try {
            return in.readLine();
        } finally {
            in.close();
        }
    }

    /**
     * Copies one file's bytes into toDir under the same name using a channel transfer.
     * FileOutputStream truncates an existing target before it is overwritten. Any exception is
     * printed and swallowed, so an error after the target is opened can leave it empty.
     */
    public static void copyFile(File from, File toDir) {
        FileChannel in = null;
        FileChannel out = null;
        File to = new File(toDir, from.getName());
        try {
            if (!to.exists()) {
                to.createNewFile();
            }
            in = new FileInputStream(from).getChannel();
            out = new FileOutputStream(to).getChannel();
            in.transferTo(0, in.size(), out);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Deletes a file or a whole tree, children before their parent, because File.delete cannot
     * remove a non-empty directory. Null or missing input does nothing. A directory whose listing
     * is null is left in place. A parent whose child failed to delete also stays, since the
     * results of delete are ignored.
     */
    public static void deleteRecursively(File file) {
        if (!(file == null || !file.exists())) {
            if (file.isDirectory()) {
                File[] files = file.listFiles();
                if (files != null) {
                    for (int i = 0; i < files.length; i++) {
                        deleteRecursively(files[i]);
                    }
                    file.delete();
                }
            } else {
                file.delete();
            }
        }

    }


}
