/*
 * Holds one content query's arguments and runs it on a new background thread. The resulting
 * cursor, or null if the query threw, is posted to a main-looper handler. start asks the callbacks
 * for their loader and calls load, so onLoadFinished always runs on the main thread.
 */
package cursorloader;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import loader.CursorLoaderCallbacks;

/** Runs one content query off the main thread and hands the cursor back on the main thread. */
public final class CursorLoader {
    public final Context context;
    public final Uri uri;
    public final String selection;
    public final String[] selectionArgs;
    public final String sortOrder;

    public CursorLoader(Context context, Uri uri, String selection, String[] selectionArgs, String sortOrder) {
        // The application context is kept so the loader does not hold on to the screen that made
        // it.
        this.context = context.getApplicationContext();
        this.uri = uri;
        this.selection = selection;
        this.selectionArgs = selectionArgs;
        this.sortOrder = sortOrder;
    }

    /** Asks the callbacks for their loader and starts it. */
    public static void start(CursorLoaderCallbacks callbacks) {
        callbacks.onCreateLoader().load(callbacks);
    }

    public void load(CursorLoaderCallbacks callbacks) {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            Cursor cursor;
            try {
                // A null projection asks for every column; selection, its arguments and sort order
                // pass through as given.
                cursor = context.getContentResolver().query(uri, null, selection, selectionArgs, sortOrder);
                if (cursor != null) {
                    // Reading the count makes the cursor fill its window now, off the main thread,
                    // rather than on first use.
                    cursor.getCount();
                }
            } catch (RuntimeException e) {
                cursor = null;
            }
            // The lambda needs an effectively final variable, so the result is copied out of the
            // reassigned cursor.
            Cursor result = cursor;
            main.post(() -> callbacks.onLoadFinished(result));
        }).start();
    }
}
