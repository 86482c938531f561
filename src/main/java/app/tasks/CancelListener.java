/* Part of a bundled library's code the shrinker merged into TaskRunnable; no job of the app reaches it. */
package app.tasks;

/** Told when a request is cancelled. */
public interface CancelListener {
    /**
     * The one abstract method, so a lambda can serve as a listener.
     */
    void onCanceled();
}
