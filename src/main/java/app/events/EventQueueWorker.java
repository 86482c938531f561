/* Part of a bundled library's code the shrinker merged into TaskRunnable; no job of the app reaches it. */
package app.events;

/** Takes events from its queue one at a time (TaskRunnable kind 4) and delivers each. */
public final class EventQueueWorker {
    public final EventQueue queue = new EventQueue();

    public void process(QueuedEvent event) {
        // deliver runs on the calling thread, so any exception it throws reaches the caller.
        event.deliver();
    }
}
