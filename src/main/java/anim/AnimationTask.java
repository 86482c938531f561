package anim;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Work whose result goes to its listeners: a value to the success listeners, an exception to the
 * failure listeners (androidx.activity.MultiplexedRunnable task 16 delivers it).
 */
public class AnimationTask {
    /**
     * LinkedHashSet keeps listeners in registration order and holds each listener only once.
     */
    public final Set<ResultListener> successListeners = new LinkedHashSet<>(1);
    public final Set<ResultListener> failureListeners = new LinkedHashSet<>(1);
    public volatile TaskResult result;

    public static void notifySuccess(AnimationTask task, Object value) {
        ArrayList<ResultListener> listeners;
        // The copy is made under the task's lock and listeners run outside it, so they may add or
        // remove listeners. A throwing listener stops the rest.
        synchronized (task) {
            listeners = new ArrayList<>(task.successListeners);
        }
        for (ResultListener listener : listeners) {
            listener.onResult(value);
        }
    }
}
