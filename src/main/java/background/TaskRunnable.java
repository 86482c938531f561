package background;

import android.content.Context;

import albums.AlbumManager;

/**
 * A merged background job of the app, one job per kind (target, context and b hold its values).
 * Kind 8: loads the device's videos into the gallery's albums (target = the album manager).
 */
public final class TaskRunnable implements Runnable {
    public final Object target;
    public final Object context;
    public final Object b;
    public final int kind;

    public TaskRunnable(Object target, Object context, Object b, int kind) {
        this.target = target;
        this.context = context;
        this.b = b;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Only kind 8 does anything; any other kind returns without work.
        switch (kind) {
            case 8:
                ((AlbumManager) target).query((Context) context);
                break;
        }
    }
}
