package testutil;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.Robolectric;

import java.io.File;

/**
 * Test host setup: Robolectric has no MediaStore, so this provider answers the `media` authority
 * from an in-memory SQLite table of videos the test adds. Queries, deletes and updates on
 * content://media/<volume>/video/media[/id] (and .../file) run as SQL on that table, so the
 * app's own selections and sort orders apply.
 * Use: {@code MediaStoreProvider store = MediaStoreProvider.install();
 * store.addVideo(file, "Camera", 1000L);}
 */
public class MediaStoreProvider extends ContentProvider {
    /**
     * The defaults give rows added with only some columns a video media_type (3), no pending flag
     * and the external volume.
     */
    private static final String COLUMNS = "_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT, "
            + "_display_name TEXT, title TEXT, mime_type TEXT, _size INTEGER, duration INTEGER, "
            + "width INTEGER, height INTEGER, resolution TEXT, orientation INTEGER, "
            + "bucket_id TEXT, bucket_display_name TEXT, album TEXT, artist TEXT, relative_path TEXT, "
            + "date_added INTEGER, date_modified INTEGER, datetaken INTEGER, media_type INTEGER DEFAULT 3, "
            + "is_pending INTEGER DEFAULT 0, volume_name TEXT DEFAULT 'external'";

    private SQLiteDatabase db;

    /** Registers a fresh provider for the `media` authority and returns it. */
    public static MediaStoreProvider install() {
        return Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
    }

    @Override
    public boolean onCreate() {
        // A null path gives an in-memory database, so each installed provider starts empty.
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE video (" + COLUMNS + ")");
        return true;
    }

    /**
     * Adds a video row for a file: its folder name is the bucket and album, its length the size
     * (0 when missing), dateAddedSeconds both date_added and date_modified.
     */
    public Uri addVideo(File file, String bucket, long dateAddedSeconds) {
        ContentValues v = new ContentValues();
        v.put("_data", file.getAbsolutePath());
        v.put("_display_name", file.getName());
        // Only the last extension is dropped: "clip.mp4" becomes "clip" and "a.b.mp4" becomes
        // "a.b".
        v.put("title", file.getName().replaceFirst("\\.[^.]*$", ""));
        v.put("mime_type", "video/mp4");
        v.put("_size", file.length());
        // The duration is a fixed 1000 ms whatever the file holds.
        v.put("duration", 1000L);
        // The id comes from the name's hash, so videos with the same bucket name share one
        // bucket_id.
        v.put("bucket_id", String.valueOf(bucket.hashCode()));
        v.put("bucket_display_name", bucket);
        v.put("album", bucket);
        v.put("date_added", dateAddedSeconds);
        v.put("date_modified", dateAddedSeconds);
        // datetaken is in milliseconds, while date_added and date_modified are in seconds.
        v.put("datetaken", dateAddedSeconds * 1000L);
        return addRow(v);
    }

    /** Adds a row with any columns of the table; returns its content URI. */
    public Uri addRow(ContentValues values) {
        long id = db.insert("video", null, values);
        // The returned URI is always under the external video URI, whatever URI the caller
        // inserted into.
        return ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, id);
    }

    /** Number of rows left (e.g. after a delete). */
    public int count() {
        try (Cursor c = db.rawQuery("SELECT COUNT(*) FROM video", null)) {
            c.moveToFirst();
            return c.getInt(0);
        }
    }

    private static String where(Uri uri, String selection) {
        String last = uri.getLastPathSegment();
        // A numeric last segment is a row id. It is ANDed with the caller's selection, which is
        // put in brackets so an OR inside it cannot widen the match. For example, ".../media/7"
        // with "a=1 OR b=2" gives "(a=1 OR b=2) AND _id = 7".
        if (last != null && last.matches("\\d+")) {
            String byId = "_id = " + last;
            return selection == null || selection.isEmpty() ? byId : "(" + selection + ") AND " + byId;
        }
        return selection;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
                        String sortOrder) {
        if (uri.getPath().contains("thumbnails")) {
            return null; // no thumbnails are kept: callers fall back to the file itself
        }
        Cursor c = db.query("video", projection, where(uri, selection), selectionArgs, null, null,
                sortOrder);
        // Lets observers registered on the queried URI be told of changes.
        c.setNotificationUri(getContext().getContentResolver(), uri);
        return c;
    }

    @Override
    public String getType(Uri uri) {
        // Every row is an mp4 video, so one type covers all URIs.
        return "video/mp4";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return addRow(values);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return db.delete("video", where(uri, selection), selectionArgs);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return db.update("video", values, where(uri, selection), selectionArgs);
    }
}
