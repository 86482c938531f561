/* Part of a bundled library's code the shrinker merged into TaskRunnable; no job of the app reaches it. */
package app.tasks;

/** A request whose canceller, guarded by lock, is told when it is cancelled. */
public final class CancelableRequest {
    /**
     * Final, so every thread synchronizes on the same object.
     */
    public final Object lock = new Object();
    public CancelListener canceller;
}
