/*
 * Queries the device's shared MediaStore files table through support-library CursorLoaders and
 * turns the rows into model objects for the caller. Each public load method registers an anonymous
 * LoaderCallbacks with the given LoaderManager. Its onCreateLoader builds a SQL selection from the
 * private static builders. Its onLoadFinished walks the cursor, builds one LocalMedia per row with
 * its size read from the file on disk, and reports the list, the row count and the byte total
 * through one of the three callback interfaces. Image loading also groups rows into folders and
 * sorts them, and every loader except loadFilesContainingPath shares the instance's loaderId.
 */
package com.teltevan.superclean.media;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;

import com.lionmobi.km.R;
import com.teltevan.superclean.model.ApkBean;
import com.teltevan.superclean.model.DirChildInfo;
import com.teltevan.superclean.model.LocalMedia;
import com.teltevan.superclean.model.LocalMediaFolder;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class MediaLoader {

    /**
     * Files collection of the external volume, which holds images, videos, audio and other files
     * in one table, so a media_type or path filter picks the subset.
     */
    private static final Uri CONTENT_URI = MediaStore.Files.getContentUri("external");
    /**
     * Columns for image and video rows. The handlers read them by index 0 to 5, so reordering this
     * array changes what each getColumnIndexOrThrow lookup fetches; the image handler reads only
     * indexes 0 to 4.
     */
    private static final String[] IMAGE_PROJECTION = {
            MediaStore.Files.FileColumns._ID,
            MediaStore.MediaColumns.DATA,
            MediaStore.MediaColumns.MIME_TYPE,
            MediaStore.MediaColumns.WIDTH,
            MediaStore.MediaColumns.HEIGHT,
            MediaStore.Video.Media.DURATION};
    /**
     * Audio columns, read by index 0 to 4 in loadAudios; duration sits at index 4 here, not 5 as
     * in IMAGE_PROJECTION.
     */
    private static final String[] AUDIO_PROJECTION = {
            MediaStore.Files.FileColumns._ID,
            MediaStore.MediaColumns.DATA,
            MediaStore.MediaColumns.MIME_TYPE,
            MediaStore.Audio.Media.TITLE,
            MediaStore.Audio.Media.DURATION};
    /**
     * Id passed to initLoader by every load method except loadFilesContainingPath, which takes its
     * own id as an argument.
     */
    private int loaderId = 1;
    private Context context;

    /**
     * Upper duration bound applied by buildDurationSelection; zero means no upper limit.
     */
    private long maxDuration = 0;
    /**
     * Lower duration bound; buildDurationSelection uses the larger of this and the per-call
     * minimum.
     */
    private long minDuration = 0;

    /**
     * Absolute path of primary external storage, used as the prefix of the LIKE pattern in
     * loadFilesContainingPath.
     */
    private String externalStorageRoot;
    /**
     * Minimal column set used by the file-oriented loaders; rows built from it get zero width,
     * height and duration.
     */
    String[] projection = new String[]{
            MediaStore.Files.FileColumns._ID,
            MediaStore.MediaColumns.DATA,
            MediaStore.MediaColumns.MIME_TYPE,
    };

    public MediaLoader(Context context, int loaderId) {
        // Read once at construction, so a later change of the storage directory is not seen by
        // this instance.
        externalStorageRoot = Environment.getExternalStorageDirectory().getAbsolutePath();
        this.context = context;
        this.loaderId = loaderId;
    }

    /**
     * Returns the folder whose display name matches the image's parent directory, appending a new
     * one to the list if none matches. Matching is by display name, not path, so /a/Camera and
     * /b/Camera land in one folder whose path and first image come from whichever row was seen
     * first.
     */
    private LocalMediaFolder findOrCreateFolder(File imgFile, List<LocalMediaFolder> folders) {
        File dir = imgFile.getParentFile();
        LocalMediaFolder result = null;
        for (LocalMediaFolder folder : folders) {
            // folderDisplayName is recomputed for each folder compared, so the lookup is linear in
            // the number of folders found so far.
            if (folder.getName().equals(folderDisplayName(dir))) {
                result = folder;
                break;
            }
        }

        if (result == null) {
            result = new LocalMediaFolder();
            result.setName(folderDisplayName(dir));
            result.setPath(dir.getAbsolutePath());
            // Rows arrive ordered by _id descending, so the first image recorded for a directory
            // is the one with the highest id in it.
            result.setFirstImagePath(imgFile.getPath());
            folders.add(result);
        }
        return result;
    }

    // Builds a duration range clause; a zero bound falls back to the configured limits
    private String buildDurationSelection(long max, long min) {
        // A local copy shadows the field, so the field keeps its configured value between calls.
        long maxDuration = this.maxDuration;
        if (maxDuration == 0) {
            // Zero in the field means unbounded; Long.MAX_VALUE makes the upper comparison true
            // for any real duration.
            maxDuration = Long.MAX_VALUE;
        }
        // A nonzero per-call max can only tighten the configured limit, never widen it.
        if (max != 0) {
            maxDuration = Math.min(maxDuration, max);
        }

        // Example from loadAudios, which passes (0, 500) with both fields zero: max stays
        // Long.MAX_VALUE and min becomes 500.
        long minDuration = Math.max(min, this.minDuration);

        // The operator becomes < when min is zero and <= otherwise. Traced: (0, 500) gives "500 <=
        // duration and duration <= 9223372036854775807", while (0, 0) gives "0 < duration and
        // duration <= 9223372036854775807". The second form drops rows whose duration is zero or
        // NULL, since a NULL comparison is not true in SQL.
        return String.format(Locale.CHINA, "%d <%s %s and %s <= %d",
                minDuration, minDuration == 0 ? "" : "=",
                MediaStore.Video.Media.DURATION, MediaStore.Video.Media.DURATION, maxDuration);
    }

    /**
     * Maps a few known directory names, compared ignoring case, to fixed display labels; any other
     * directory keeps its own name. The returned label is also the key that findOrCreateFolder
     * groups by.
     */
    private String folderDisplayName(File file) {
        if (file.getName().equalsIgnoreCase("weibo")) {
            return "新浪微博";
        } else if (file.getName().equalsIgnoreCase("weixin")) {
            return "微信";
        } else if (file.getName().equalsIgnoreCase("screenshots")) {
            return "截图";
        } else if (file.getName().equalsIgnoreCase("camera")) {
            return "相机";
        } else if (file.getName().equalsIgnoreCase("qq_images")) {
            return "QQ保存";
        }
        return file.getName();
    }

    // Sort folders by image count, largest first
    private void sortFoldersByImageCount(List<LocalMediaFolder> imageFolders) {
        // Sorts in place; the same list is then handed to the callback.
        Collections.sort(imageFolders, new Comparator<LocalMediaFolder>() {
            @Override
            public int compare(LocalMediaFolder lhs, LocalMediaFolder rhs) {
                // If either folder has a null image list the pair counts as equal, and the stable
                // merge sort of Collections.sort keeps their relative order.
                if (lhs.getImages() == null || rhs.getImages() == null) {
                    return 0;
                }
                int lsize = lhs.getImageNum();
                int rsize = rhs.getImageNum();
                // Descending order: a folder with 12 images against one with 5 gives -1, which
                // places the 12-image folder first.
                return lsize == rsize ? 0 : (lsize < rsize ? 1 : -1);
            }
        });
    }

    /**
     * ANDs a media_type placeholder, a positive _size check and a caller-supplied clause. For
     * images it yields "media_type=? AND _size>0 AND mime_type!='image/gif'", and
     * buildMediaTypeArgs supplies the single value bound to the placeholder.
     */
    private static String buildMediaTypeSelection(String durationSelection) {
        StringBuilder sb = new StringBuilder();
        sb.append(MediaStore.Files.FileColumns.MEDIA_TYPE + "=?");
        sb.append(" AND " + MediaStore.MediaColumns.SIZE + ">0");
        // Appended without parentheses, so a clause passed here that contains OR must bring its
        // own parentheses to stay one unit.
        sb.append(" AND ").append(durationSelection);
        return sb.toString();
    }

    /**
     * Returns a one-element array whose value fills the media_type=? placeholder, such as
     * MEDIA_TYPE_IMAGE.
     */
    private static String[] buildMediaTypeArgs(int mediaType) {
        return new String[]{String.valueOf(mediaType)};
    }

    /**
     * 获取文档SQL语句
     */
    private static String buildDocumentSelection() {
        // The OR chain is wrapped in parentheses so it stays one unit if combined with another
        // clause. Each '%.ext' matches any path ending in that extension, and SQLite's LIKE
        // ignores ASCII case by default, so a path ending in .PDF matches as well.
        StringBuilder sb = new StringBuilder();
        sb.append("(" + MediaStore.Files.FileColumns.DATA + " LIKE '%.doc'");
        sb.append(" or " + MediaStore.Files.FileColumns.DATA + " LIKE '%.docx'");
        sb.append(" or " + MediaStore.Files.FileColumns.DATA + " LIKE '%.xls'");
        sb.append(" or " + MediaStore.Files.FileColumns.DATA + " LIKE '%.xlsx'");
        sb.append(" or " + MediaStore.Files.FileColumns.DATA + " LIKE '%.ppt'");
        sb.append(" or " + MediaStore.Files.FileColumns.DATA + " LIKE '%.pptx'");
        sb.append(" or " + MediaStore.Files.FileColumns.DATA + " LIKE '%.pdf'");
        sb.append(" or " + MediaStore.Files.FileColumns.DATA + " LIKE '%.txt')");
        return sb.toString();
    }

    private static String buildCompressedSelection() {
        StringBuilder sb = new StringBuilder();
        // Same pattern for archive extensions, also closed in parentheses and matched in any ASCII
        // case.
        sb.append("(" + MediaStore.Files.FileColumns.DATA + " LIKE '%.zip'");
        sb.append(" or " + MediaStore.Files.FileColumns.DATA + " LIKE '%.rar'");
        sb.append(" or " + MediaStore.Files.FileColumns.DATA + " LIKE '%.7z')");
        return sb.toString();
    }

    private static String buildLargeFileSelection() {
        // Keeps rows larger than 20971520 bytes (20 × 1024 × 1024) whose path does not end in
        // "db". The pattern has no dot, so any name ending in those two letters is excluded too.
        // There is no media_type filter here, so any file kind qualifies.
        return MediaStore.Files.FileColumns.SIZE + ">20971520"
                + " AND " + MediaStore.Files.FileColumns.DATA + " NOT LIKE '%db'";
    }

    /**
     * Loads every row whose path starts with the external storage root and contains pathPart after
     * it, largest first. It hands the raw cursor to the callback together with pathPart, so one
     * callback can tell several queries apart. It uses the loaderId argument rather than the
     * field, so distinct ids let several path parts load side by side.
     */
    public void loadFilesContainingPath(LoaderManager loaderManager, final int loaderId, final CursorCallback callback, final String pathPart) {
        loaderManager.initLoader(loaderId, null, new LoaderManager.LoaderCallbacks() {

            @Override
            public Loader<Cursor> onCreateLoader(int i, Bundle bundle) {
                // Example: with root /storage/emulated/0 and pathPart Download the bound pattern
                // is "/storage/emulated/0%Download%"; the char '%' joins as text because a String
                // precedes it. Any % or _ inside pathPart also acts as a LIKE wildcard.
                return new CursorLoader(context, CONTENT_URI, projection,
                        MediaStore.Files.FileColumns.DATA + " LIKE ?", new String[]{externalStorageRoot + '%' + pathPart + '%'},
                        MediaStore.Files.FileColumns.SIZE + " DESC");
            }

            public void handleCursor(Loader<Cursor> loader, Cursor data) {
                // The cursor is passed on unread and unclosed; the CursorLoader keeps owning it
                // and closes it when the result is replaced or the loader is reset.
                try {
                    callback.onCursorReady(data, pathPart);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onLoadFinished(Loader loader, Object o) {
                // The raw LoaderCallbacks type delivers the result as Object; the cast relies on
                // onCreateLoader having returned a CursorLoader.
                handleCursor(loader, (Cursor) o);
            }

            @Override
            public void onLoaderReset(Loader loader) {

            }
        });
    }

    /**
     * Loads all non-GIF images with positive size and groups them into folders by the display name
     * of their parent directory, sorted by image count. It then reports the folders, the total row
     * count and the summed on-disk bytes.
     */
    public void loadImageFolders(LoaderManager loaderManager, final FolderListCallback callback) {
        // If a loader with this id already exists in the LoaderManager, it is reused and
        // onCreateLoader is not called again, so the query is the one built when the id was first
        // initialised.
        loaderManager.initLoader(loaderId, null, new LoaderManager.LoaderCallbacks() {
            @Override
            public Loader<Cursor> onCreateLoader(int id, Bundle args) {
                // The GIF exclusion takes the place of the duration clause that the video and
                // audio loaders pass.
                String selection = buildMediaTypeSelection(MediaStore.MediaColumns.MIME_TYPE + "!='image/gif'");
                String[] selectionArgs = buildMediaTypeArgs(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE);
                return new CursorLoader(context, CONTENT_URI, IMAGE_PROJECTION,
                        selection, selectionArgs,
                        IMAGE_PROJECTION[0] + " DESC");
            }

            public void handleCursor(Loader<Cursor> loader, Cursor data) {
                try {
                    List<LocalMediaFolder> folders = new ArrayList<>();
                    // A null cursor ends handling without calling back, so the caller gets no
                    // result for that load.
                    if (data == null) {
                        return;
                    }
                    // count is the cursor's row count, which equals the number of images placed in
                    // folders when the loop runs to the end.
                    int count = data.getCount();
                    if (count > 0) {
                        long totalSize = 0;
                        // Called only after count > 0, so the do-while's first pass always has a
                        // row; moveToNext returning false ends the loop.
                        data.moveToFirst();
                        do {
                            long id = data.getLong(data.getColumnIndexOrThrow(IMAGE_PROJECTION[0]));
                            String path = data.getString(data.getColumnIndexOrThrow(IMAGE_PROJECTION[1]));
                            String mimeType = data.getString(data.getColumnIndexOrThrow(IMAGE_PROJECTION[2]));
                            int width = data.getInt(data.getColumnIndexOrThrow(IMAGE_PROJECTION[3]));
                            int height = data.getInt(data.getColumnIndexOrThrow(IMAGE_PROJECTION[4]));

                            File imgFile = new File(path);
                            // Sizes come from File.length() on disk rather than the _size column;
                            // a file missing from disk adds 0 bytes but still counts in count.
                            totalSize += imgFile.length();
                            // Duration is 0 for images; the duration column at index 5 is not read
                            // here.
                            LocalMedia localMedia = new LocalMedia(id, path, 0, mimeType, width, height, imgFile.length());
                            LocalMediaFolder folder = findOrCreateFolder(imgFile, folders);
                            folder.getImages().add(localMedia);
                            // Per-folder bytes and count are kept next to the image list, and
                            // sortFoldersByImageCount orders by that count.
                            folder.addFileSize(imgFile.length());
                            folder.setImageNum(folder.getImageNum() + 1);
                        } while (data.moveToNext());
                        // Sorting waits until every row is grouped, because the counts change as
                        // rows are added.
                        sortFoldersByImageCount(folders);
                        callback.onFoldersLoaded(folders, count, totalSize);
                    } else {
                        // An empty result still calls back, with an empty list, count 0 and size
                        // 0.
                        callback.onFoldersLoaded(folders, count, 0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onLoadFinished(Loader loader, Object o) {
                handleCursor(loader, (Cursor) o);
            }

            @Override
            public void onLoaderReset(Loader loader) {

            }
        });
    }

    /**
     * Loads videos with positive size and positive duration, newest id first, returning one
     * LocalMedia per row with duration, dimensions and on-disk size.
     */
    public void loadVideos(LoaderManager loaderManager, final MediaListCallback callback) {
        loaderManager.initLoader(loaderId, null, new LoaderManager.LoaderCallbacks() {
            @Override
            public Loader onCreateLoader(int id, Bundle args) {
                // Zero arguments defer entirely to the maxDuration and minDuration fields; with
                // both at zero the strict 0 < test drops videos stored with no duration.
                String selection = buildMediaTypeSelection(buildDurationSelection(0, 0));
                String[] selectionArgs = buildMediaTypeArgs(MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO);
                return new CursorLoader(context, CONTENT_URI, IMAGE_PROJECTION,
                        selection, selectionArgs,
                        IMAGE_PROJECTION[0] + " DESC");
            }

            public void handleCursor(Loader<Cursor> loader, Cursor data) {
                try {
                    List<LocalMedia> medias = new ArrayList<>();
                    if (data == null) {
                        return;
                    }
                    int count = data.getCount();
                    if (count > 0) {
                        long totalSize = 0;
                        data.moveToFirst();
                        do {
                            long id = data.getLong(data.getColumnIndexOrThrow(IMAGE_PROJECTION[0]));
                            String path = data.getString(data.getColumnIndexOrThrow(IMAGE_PROJECTION[1]));
                            String mimeType = data.getString(data.getColumnIndexOrThrow(IMAGE_PROJECTION[2]));
                            int width = data.getInt(data.getColumnIndexOrThrow(IMAGE_PROJECTION[3]));
                            int height = data.getInt(data.getColumnIndexOrThrow(IMAGE_PROJECTION[4]));
                            // Duration comes from index 5 of IMAGE_PROJECTION, the column the
                            // image loader skips; getInt reads the stored value as an int.
                            int duration = data.getInt(data.getColumnIndexOrThrow(IMAGE_PROJECTION[5]));
                            File file = new File(path);
                            totalSize += file.length();
                            medias.add(new LocalMedia(id, path, duration, mimeType, width, height, file.length()));
                        } while (data.moveToNext());
                        // The list keeps cursor order, so the highest _id comes first; size is the
                        // sum of the File.length() values.
                        callback.onMediaLoaded(medias, count, totalSize);
                    } else {
                        callback.onMediaLoaded(medias, count, 0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onLoadFinished(Loader loader, Object o) {
                handleCursor(loader, (Cursor) o);
            }

            @Override
            public void onLoaderReset(Loader loader) {

            }
        });
    }

    /**
     * Loads files whose path matches any of the given LIKE patterns, largest _size first. Each
     * result gets a DirChildInfo typed by FileUtils.
     */
    public void loadFilesByPathSuffixes(LoaderManager loaderManager, final MediaListCallback callback, final String... suffixes) {
        loaderManager.initLoader(loaderId, null, new LoaderManager.LoaderCallbacks() {
            @Override
            public Loader onCreateLoader(int id, Bundle args) {
                StringBuilder sb = new StringBuilder();
                // Builds one "_data LIKE ?" per suffix joined by "or": for {"%.apk", "%.mp3"} the
                // selection is "_data LIKE ? or _data LIKE ?". The suffixes array itself is bound
                // as selectionArgs, so each element must already carry its % wildcard; a bare
                // ".apk" matches only a path equal to that text.
                for (int i = 0; i < suffixes.length; i++) {
                    if (i == suffixes.length - 1) {
                        sb.append(MediaStore.Files.FileColumns.DATA + " LIKE ?");
                    } else {
                        sb.append(MediaStore.Files.FileColumns.DATA + " LIKE ? or ");
                    }
                }

                // Placeholder count and selectionArgs length always agree, because both come from
                // the same array.
                return new CursorLoader(context, CONTENT_URI, projection,
                        sb.toString(), suffixes,
                        MediaStore.Files.FileColumns.SIZE + " DESC");
            }

            public void handleCursor(Loader<Cursor> loader, Cursor data) {
                try {
                    List<LocalMedia> medias = new ArrayList<>();
                    if (data == null) {
                        return;
                    }
                    int count = data.getCount();
                    if (count > 0) {
                        long totalSize = 0;
                        data.moveToFirst();
                        do {
                            long id = data.getLong(data.getColumnIndexOrThrow(projection[0]));
                            String path = data.getString(data.getColumnIndexOrThrow(projection[1]));
                            String mimeType = data.getString(data.getColumnIndexOrThrow(projection[2]));
                            File file = new File(path);
                            totalSize += file.length();
                            // Only id, path and MIME type are in projection, so width, height and
                            // duration are passed as zero.
                            final LocalMedia localMedia = new LocalMedia(id, path, 0, mimeType, 0, 0, file.length());
                            DirChildInfo dirChildInfo = new DirChildInfo();
                            dirChildInfo.setFile(file);
                            // Each row gets its own DirChildInfo, holding the file set just before
                            // it and typed by FileUtils.resolveFileType.
                            FileUtils.resolveFileType(dirChildInfo);
                            localMedia.setDirChildInfo(dirChildInfo);
                            medias.add(localMedia);
                        } while (data.moveToNext());
                        callback.onMediaLoaded(medias, count, totalSize);
                    } else {
                        callback.onMediaLoaded(medias, count, 0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onLoadFinished(Loader loader, Object o) {
                handleCursor(loader, (Cursor) o);
            }

            @Override
            public void onLoaderReset(Loader loader) {

            }
        });
    }

    /**
     * Loads every file above the size threshold of buildLargeFileSelection, largest first. With
     * needAPKInfo set, each result gets a DirChildInfo: .apk files take their label and icon from
     * ApkInfoLoader, and other files go through FileUtils.resolveFileType. Without it, no
     * DirChildInfo is attached.
     */
    public void loadBigFiles(LoaderManager loaderManager, final boolean needAPKInfo, final MediaListCallback callback) {
        loaderManager.initLoader(loaderId, null, new LoaderManager.LoaderCallbacks() {
            @Override
            public Loader onCreateLoader(int id, Bundle args) {
                // No selection arguments: the threshold and the exclusion pattern are written into
                // the selection string itself.
                return new CursorLoader(context, CONTENT_URI, projection,
                        buildLargeFileSelection(), null,
                        MediaStore.Files.FileColumns.SIZE + " DESC");
            }

            public void handleCursor(Loader<Cursor> loader, Cursor data) {
                try {
                    List<LocalMedia> medias = new ArrayList<>();
                    if (data == null) {
                        return;
                    }
                    int count = data.getCount();
                    if (count > 0) {
                        long totalSize = 0;
                        data.moveToFirst();
                        do {
                            long id = data.getLong(data.getColumnIndexOrThrow(projection[0]));
                            String path = data.getString(data.getColumnIndexOrThrow(projection[1]));
                            String mimeType = data.getString(data.getColumnIndexOrThrow(projection[2]));
                            File file = new File(path);
                            totalSize += file.length();
                            final LocalMedia localMedia = new LocalMedia(id, path, 0, mimeType, 0, 0, file.length());
                            if (needAPKInfo) {
                                DirChildInfo dirChildInfo = new DirChildInfo();
                                dirChildInfo.setFile(file);
                                // The suffix check is case-sensitive, so a name ending in .APK
                                // goes through resolveFileType instead of this branch.
                                if (file.getName().endsWith(".apk")) {
                                    // The package is parsed inside the result handling, once per
                                    // APK row, so its cost adds to the delivery of this result.
                                    final ApkBean apkBean = ApkInfoLoader.getApkInfo(context, file.getPath());
                                    // A null icon from the parsed package falls back to the
                                    // generic APK file-type resource.
                                    dirChildInfo.setIcon(apkBean.getIcon() == null ? R.mipmap.icon_file_type_apk : apkBean.getIcon());
                                    dirChildInfo.setFileDesc(apkBean.getAppName());
                                    // The type is set directly to the APK constant rather than
                                    // resolved from the file.
                                    dirChildInfo.setFileType(FileUtils.MIME_TYPE_APK);
                                } else {
                                    FileUtils.resolveFileType(dirChildInfo);
                                }
                                localMedia.setDirChildInfo(dirChildInfo);
                            }
                            medias.add(localMedia);
                        } while (data.moveToNext());
                        callback.onMediaLoaded(medias, count, totalSize);
                    } else {
                        callback.onMediaLoaded(medias, count, 0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onLoadFinished(Loader loader, Object o) {
                handleCursor(loader, (Cursor) o);
            }

            @Override
            public void onLoaderReset(Loader loader) {

            }
        });
    }

    /**
     * Loads audio rows with positive size and a MediaStore duration, in milliseconds, of at least
     * 500, ordered by _id descending.
     */
    public void loadAudios(LoaderManager loaderManager, final MediaListCallback callback) {
        loaderManager.initLoader(loaderId, null, new LoaderManager.LoaderCallbacks() {
            @Override
            public Loader onCreateLoader(int id, Bundle args) {
                // Passing 500 as min raises the lower bound from the field's zero and switches the
                // operator to <=, so a 500 ms clip is kept and a 499 ms one is dropped.
                String selection = buildMediaTypeSelection(buildDurationSelection(0, 500));
                String[] selectionArgs = buildMediaTypeArgs(MediaStore.Files.FileColumns.MEDIA_TYPE_AUDIO);
                return new CursorLoader(context, CONTENT_URI, AUDIO_PROJECTION,
                        selection, selectionArgs,
                        AUDIO_PROJECTION[0] + " DESC");
            }

            public void handleCursor(Loader<Cursor> loader, Cursor data) {
                try {
                    List<LocalMedia> medias = new ArrayList<>();
                    if (data == null) {
                        return;
                    }
                    int count = data.getCount();
                    if (count > 0) {
                        long totalSize = 0;
                        data.moveToFirst();
                        do {
                            long id = data.getLong(data.getColumnIndexOrThrow(AUDIO_PROJECTION[0]));
                            String path = data.getString(data.getColumnIndexOrThrow(AUDIO_PROJECTION[1]));
                            String mimeType = data.getString(data.getColumnIndexOrThrow(AUDIO_PROJECTION[2]));
                            String title = data.getString(data.getColumnIndexOrThrow(AUDIO_PROJECTION[3]));
                            // Duration is read from AUDIO_PROJECTION index 4; audio rows have no
                            // width or height, so those are passed as 0.
                            int duration = data.getInt(data.getColumnIndexOrThrow(AUDIO_PROJECTION[4]));
                            File file = new File(path);
                            totalSize += file.length();
                            medias.add(new LocalMedia(id, path, duration, mimeType, 0, 0, file.length()));
                        } while (data.moveToNext());
                        callback.onMediaLoaded(medias, count, totalSize);
                    } else {
                        callback.onMediaLoaded(medias, count, 0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onLoadFinished(Loader loader, Object o) {
                handleCursor(loader, (Cursor) o);
            }

            @Override
            public void onLoaderReset(Loader loader) {

            }
        });
    }

    /**
     * Same query and row handling as loadFilesByPathSuffixes, with each argument a full LIKE
     * pattern such as "%.pdf".
     */
    public void loadFilesByExtensions(LoaderManager loaderManager, final MediaListCallback callback, final String... extensions) {
        loaderManager.initLoader(loaderId, null, new LoaderManager.LoaderCallbacks() {
            @Override
            public Loader onCreateLoader(int id, Bundle args) {
                StringBuilder sb = new StringBuilder();
                // Same clause building as loadFilesByPathSuffixes: one "LIKE ?" per extension,
                // ORed, with each extension bound as a pattern that must carry its own wildcard.
                for (int i = 0; i < extensions.length; i++) {
                    if (i == extensions.length - 1) {
                        sb.append(MediaStore.Files.FileColumns.DATA + " LIKE ?");
                    } else {
                        sb.append(MediaStore.Files.FileColumns.DATA + " LIKE ? or ");
                    }
                }

                // Ordered by _size descending, so the largest matching files come first in the
                // delivered list.
                return new CursorLoader(context, CONTENT_URI, projection,
                        sb.toString(), extensions,
                        MediaStore.Files.FileColumns.SIZE + " DESC");
            }

            public void handleCursor(Loader<Cursor> loader, Cursor data) {
                try {
                    List<LocalMedia> medias = new ArrayList<>();
                    if (data == null) {
                        return;
                    }
                    int count = data.getCount();
                    if (count > 0) {
                        long totalSize = 0;
                        data.moveToFirst();
                        do {
                            long id = data.getLong(data.getColumnIndexOrThrow(projection[0]));
                            String path = data.getString(data.getColumnIndexOrThrow(projection[1]));
                            String mimeType = data.getString(data.getColumnIndexOrThrow(projection[2]));
                            File file = new File(path);
                            totalSize += file.length();
                            final LocalMedia localMedia = new LocalMedia(id, path, 0, mimeType, 0, 0, file.length());
                            DirChildInfo dirChildInfo = new DirChildInfo();
                            dirChildInfo.setFile(file);
                            FileUtils.resolveFileType(dirChildInfo);
                            localMedia.setDirChildInfo(dirChildInfo);
                            medias.add(localMedia);
                        } while (data.moveToNext());
                        // The callback gets the list in cursor order, with a DirChildInfo already
                        // set on every entry.
                        callback.onMediaLoaded(medias, count, totalSize);
                    } else {
                        callback.onMediaLoaded(medias, count, 0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onLoadFinished(Loader loader, Object o) {
                handleCursor(loader, (Cursor) o);
            }

            @Override
            public void onLoaderReset(Loader loader) {

            }
        });
    }

    /**
     * Loads office, PDF and text files matched by extension through buildDocumentSelection, newest
     * id first. There is no media_type or size filter, so zero-byte documents are included.
     */
    public void loadDocuments(LoaderManager loaderManager, final MediaListCallback callback) {
        loaderManager.initLoader(loaderId, null, new LoaderManager.LoaderCallbacks() {
            @Override
            public Loader onCreateLoader(int id, Bundle args) {
                // No selection arguments, since the patterns are written literally into the
                // clause.
                return new CursorLoader(context, CONTENT_URI, projection,
                        buildDocumentSelection(), null,
                        projection[0] + " DESC");
            }

            public void handleCursor(Loader<Cursor> loader, Cursor data) {
                try {
                    List<LocalMedia> medias = new ArrayList<>();
                    if (data == null) {
                        return;
                    }
                    int count = data.getCount();
                    if (count > 0) {
                        long totalSize = 0;
                        data.moveToFirst();
                        do {
                            long id = data.getLong(data.getColumnIndexOrThrow(projection[0]));
                            String path = data.getString(data.getColumnIndexOrThrow(projection[1]));
                            String mimeType = data.getString(data.getColumnIndexOrThrow(projection[2]));
                            File file = new File(path);
                            totalSize += file.length();
                            // Entries carry no DirChildInfo here, unlike those of
                            // loadFilesByExtensions.
                            medias.add(new LocalMedia(id, path, 0, mimeType, 0, 0, file.length()));
                        } while (data.moveToNext());
                        callback.onMediaLoaded(medias, count, totalSize);
                    } else {
                        callback.onMediaLoaded(medias, count, 0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onLoadFinished(Loader loader, Object o) {
                handleCursor(loader, (Cursor) o);
            }

            @Override
            public void onLoaderReset(Loader loader) {

            }
        });
    }

    /**
     * Loads .zip, .rar and .7z files by path extension, newest id first, with the same row
     * handling as loadDocuments.
     */
    public void loadZips(LoaderManager loaderManager, final MediaListCallback callback) {
        loaderManager.initLoader(loaderId, null, new LoaderManager.LoaderCallbacks() {
            @Override
            public Loader onCreateLoader(int id, Bundle args) {
                // Like loadDocuments, this selection has no size filter, so empty archives are
                // listed too.
                return new CursorLoader(context, CONTENT_URI, projection,
                        buildCompressedSelection(), null,
                        projection[0] + " DESC");
            }

            public void handleCursor(Loader<Cursor> loader, Cursor data) {
                try {
                    List<LocalMedia> medias = new ArrayList<>();
                    if (data == null) {
                        return;
                    }
                    int count = data.getCount();
                    if (count > 0) {
                        long totalSize = 0;
                        data.moveToFirst();
                        do {
                            long id = data.getLong(data.getColumnIndexOrThrow(projection[0]));
                            String path = data.getString(data.getColumnIndexOrThrow(projection[1]));
                            String mimeType = data.getString(data.getColumnIndexOrThrow(projection[2]));
                            File file = new File(path);
                            totalSize += file.length();
                            medias.add(new LocalMedia(id, path, 0, mimeType, 0, 0, file.length()));
                        } while (data.moveToNext());
                        callback.onMediaLoaded(medias, count, totalSize);
                    } else {
                        callback.onMediaLoaded(medias, count, 0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onLoadFinished(Loader loader, Object o) {
                handleCursor(loader, (Cursor) o);
            }

            @Override
            public void onLoaderReset(Loader loader) {

            }
        });
    }

    /**
     * Receives a flat list; count is the cursor's row count and size the sum of on-disk
     * File.length() values in bytes, 0 when there are no rows.
     */
    public interface MediaListCallback {
        void onMediaLoaded(List<LocalMedia> medias, int count, long size);
    }

    /**
     * Receives the cursor of loadFilesContainingPath with the pathPart that produced it; the
     * cursor stays owned by its CursorLoader, which closes it.
     */
    public interface CursorCallback {
        void onCursorReady(Cursor cursor, String pathPart);
    }

    /**
     * Receives folders sorted by image count, largest first; count is the total number of images
     * across all folders and size their summed bytes.
     */
    public interface FolderListCallback {
        void onFoldersLoaded(List<LocalMediaFolder> folders, int count, long size);
    }
}
