/* Part of a bundled library's code the shrinker merged into TaskRunnable; no job of the app reaches it. */
package app.events;

/** An event waiting in an EventQueue. */
public interface QueuedEvent {
    /**
     * EventQueueWorker.process calls this for each event taken from the queue.
     */
    void deliver();
}
