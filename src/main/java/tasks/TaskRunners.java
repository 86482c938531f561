/*
 * Holds one shared Executor that posts each runnable to a Handler on the main looper. It is suited
 * to PendingTask.addListener, so callbacks run on the main thread.
 */
package tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/** Executors for task listeners. */
public final class TaskRunners {
    /** Runs on the main thread. */
    public static final Executor mainThread = new Executor() {
        private final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(Runnable runnable) {
            handler.post(runnable);
        }
    };

    private TaskRunners() {
    }
}
