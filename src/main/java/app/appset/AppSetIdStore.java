/* Part of a bundled library's code the shrinker merged into TaskRunnable; no job of the app reaches it. */
package app.appset;

import android.content.Context;

/** The app set ID's storage, kept in the "app_set_id_storage" preferences of context. */
public final class AppSetIdStore {
    public final Context context;

    /**
     * Only the context is kept; nothing is read or written at construction.
     */
    public AppSetIdStore(Context context) {
        this.context = context;
    }
}
