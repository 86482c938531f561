/* Part of a bundled library's code the shrinker merged into TaskRunnable; no job of the app reaches it. */
package app.measurement;

/** The registration of a trigger. */
public interface TriggerTask {
    /**
     * TriggerWorker.run calls this on the worker's own thread.
     */
    void register();
}
