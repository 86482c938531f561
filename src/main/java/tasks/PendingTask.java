/*
 * One-shot completion holder: complete is package-private, and TaskSource calls it to set either a
 * value or a failure, once. Listeners added before completion are queued, and listeners added
 * after it run at once. The lock guards every field, and callbacks are dispatched outside it onto
 * each listener's executor.
 */
package tasks;

import java.util.ArrayList;
import java.util.concurrent.Executor;

/** The result of work that ends later: a value or a failure, handed to listeners on their executors. */
public final class PendingTask {
    public interface Listener {
        void onComplete(PendingTask task);
    }

    private final Object lock = new Object();
    private final ArrayList<Runnable> pending = new ArrayList<>();
    private boolean complete;
    private Object result;
    private Exception exception;

    public boolean isComplete() {
        synchronized (lock) {
            return complete;
        }
    }

    public boolean isSuccessful() {
        synchronized (lock) {
            return complete && exception == null;
        }
    }

    public Object getResult() {
        synchronized (lock) {
            return result;
        }
    }

    public Exception getException() {
        synchronized (lock) {
            return exception;
        }
    }

    /** Runs the listener on the executor once the task completes (at once if it already has). */
    public PendingTask addListener(Executor executor, Listener listener) {
        // The queued entry only posts to the listener's executor, so the callback never runs on
        // the completing thread itself.
        Runnable notify = () -> executor.execute(() -> listener.onComplete(this));
        synchronized (lock) {
            if (!complete) {
                pending.add(notify);
                return this;
            }
        }
        // The task has already completed, so the listener is notified here, after the lock is
        // released.
        notify.run();
        return this;
    }

    boolean complete(Object value, Exception failure) {
        ArrayList<Runnable> toNotify;
        synchronized (lock) {
            // Only the first completion counts; later calls return false and leave result and
            // exception as they were.
            if (complete) {
                return false;
            }
            complete = true;
            result = value;
            exception = failure;
            // The queue is copied and cleared under the lock and run after it is released. A
            // listener added in between sees complete as true and runs at once, so it is not lost.
            toNotify = new ArrayList<>(pending);
            pending.clear();
        }
        for (Runnable notify : toNotify) {
            notify.run();
        }
        return true;
    }
}
