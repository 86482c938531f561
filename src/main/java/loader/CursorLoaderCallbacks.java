package loader;

import cursorloader.CursorLoader;

/** What a screen gives its CursorLoader: the query to run, and where the cursor goes. */
public interface CursorLoaderCallbacks {
    /**
     * Builds the loader whose query result later reaches onLoadFinished.
     */
    CursorLoader onCreateLoader();

    /** Called on the main thread with the loaded cursor (null if the query failed). */
    void onLoadFinished(Object cursor);

    void onLoaderReset();
}
