// Stand-in for the host's media index (the MediaStore provider, authority "media"), which
// Robolectric lacks. On each query it indexes the files under external storage into an in-memory
// SQLite table with the columns the app reads, then runs the app's own selection and order on it.
// Tests and the start example register it; the app's manifest does not.
package mediastore;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class MediaStoreProvider extends ContentProvider {
    private static final Map<String, String> MIME_TYPES = new HashMap<>();

    static {
        String[] pairs = {"jpg", "image/jpeg", "jpeg", "image/jpeg", "png", "image/png", "gif", "image/gif",
                "bmp", "image/bmp", "webp", "image/webp", "mp3", "audio/mpeg", "wav", "audio/x-wav",
                "ogg", "audio/ogg", "m4a", "audio/mp4", "amr", "audio/amr", "mp4", "video/mp4",
                "3gp", "video/3gpp", "mkv", "video/x-matroska", "avi", "video/avi", "txt", "text/plain",
                "pdf", "application/pdf", "doc", "application/msword", "apk", "application/vnd.android.package-archive",
                "zip", "application/zip", "rar", "application/x-rar-compressed", "7z", "application/x-7z-compressed"};
        for (int i = 0; i < pairs.length; i += 2) {
            MIME_TYPES.put(pairs[i], pairs[i + 1]);
        }
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // The uri is ignored, so every URI lists all files under external storage; the real
        // provider picks the images, audio, video or files table by URI.
        SQLiteDatabase db = SQLiteDatabase.create(null);
        try {
            // The table is rebuilt on every query, so _id values follow sorted path order and may
            // change between queries; the real provider keeps a persistent index with stable ids.
            db.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY, _data TEXT, mime_type TEXT, media_type INTEGER,"
                    + " _size INTEGER, width INTEGER, height INTEGER, duration INTEGER, title TEXT)");
            index(db, Environment.getExternalStorageDirectory());
            Cursor rows = db.query("files", projection, selection, selectionArgs, null, null, sortOrder);
            MatrixCursor result = new MatrixCursor(rows.getColumnNames());
            while (rows.moveToNext()) {
                Object[] row = new Object[rows.getColumnCount()];
                for (int i = 0; i < row.length; i++) {
                    row[i] = rows.getType(i) == Cursor.FIELD_TYPE_INTEGER ? (Object) rows.getLong(i) : rows.getString(i);
                }
                result.addRow(row);
            }
            rows.close();
            return result;
        } finally {
            db.close();
        }
    }

    private void index(SQLiteDatabase db, File dir) {
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        Arrays.sort(children);
        for (File file : children) {
            if (file.isDirectory()) {
                index(db, file);
                continue;
            }
            String name = file.getName();
            String extension = name.contains(".") ? name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.US) : "";
            String mimeType = MIME_TYPES.get(extension);
            int mediaType = MediaStore.Files.FileColumns.MEDIA_TYPE_NONE;
            ContentValues values = new ContentValues();
            if (mimeType != null && mimeType.startsWith("image/")) {
                mediaType = MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE;
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(file.getPath(), options);
                values.put("width", options.outWidth);
                values.put("height", options.outHeight);
            } else if (mimeType != null && (mimeType.startsWith("audio/") || mimeType.startsWith("video/"))) {
                mediaType = mimeType.startsWith("audio/") ? MediaStore.Files.FileColumns.MEDIA_TYPE_AUDIO
                        : MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO;
                values.put("duration", readDuration(file));
            }
            values.put("_data", file.getAbsolutePath());
            values.put("mime_type", mimeType);
            values.put("media_type", mediaType);
            values.put("_size", file.length());
            values.put("title", name.contains(".") ? name.substring(0, name.lastIndexOf('.')) : name);
            db.insert("files", null, values);
        }
    }

    private static long readDuration(File file) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(file.getAbsolutePath());
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return duration == null ? 0 : Long.parseLong(duration);
        } catch (RuntimeException e) {
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
                // releasing a retriever that never opened a source
            }
        }
    }

    @Override
    public String getType(Uri uri) {
        // Returns null for every URI, where the real provider reports a MIME type for the URIs it
        // serves.
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Nothing is stored: insert returns null, and delete and update below return 0, while the
        // real provider changes its index.
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
