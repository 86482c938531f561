package background;

import android.content.Context;

import albums.AlbumManager;

/**
 * A merged background job of the app, one job per kind (target, a and b hold its values).
 * Kind 8: loads the device's videos into the gallery's albums (target = the album manager,
 * a = the context).
 */
public final class TaskRunnable implements Runnable {
    public final Object target;
    public final Object a;
    public final Object b;
    public final int kind;

    public TaskRunnable(Object target, Object a, Object b, int kind) {
        this.target = target;
        this.a = a;
        this.b = b;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 8:
                ((AlbumManager) target).query((Context) a);
                break;
        }
    }
}
