package app.core;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/** Turns a picked video's URI into the file path the editors read. */
public final class UriPathResolver {
    /**
     * Static helper only, so no instances are made.
     */
    private UriPathResolver() {
    }

    /** file:// URIs give their path; content:// URIs the MediaStore DATA column (null if none). */
    public static String getPath(Context context, Uri uri) {
        // Only the file scheme returns a path directly; every other scheme goes to the content
        // query.
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        String[] projection = {MediaStore.Video.Media.DATA};
        // try-with-resources closes the cursor on every path and accepts a null cursor from query.
        try (Cursor c = context.getContentResolver().query(uri, projection, null, null, null)) {
            if (c != null && c.moveToFirst()) {
                // Column 0 is DATA, the only column in the projection. Its value may itself be
                // null.
                return c.getString(0);
            }
        }
        return null;
    }
}
