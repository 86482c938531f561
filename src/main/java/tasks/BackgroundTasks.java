package tasks;

import android.os.Handler;
import android.os.Looper;

/**
 * Hands work from the background executor back to the main thread, where views may be measured,
 * resized and captured.
 */
public final class BackgroundTasks {
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Despite the name, nothing runs on the calling thread: the runnable is always posted to the
     * main looper.
     */
    public static void execute(Runnable runnable) {
        mainHandler.post(runnable);
    }

    public static void post(Runnable runnable) {
        mainHandler.post(runnable);
    }
}
