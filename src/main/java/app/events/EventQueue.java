/* Part of a bundled library's code the shrinker merged into TaskRunnable; no job of the app reaches it. */
package app.events;

import java.util.concurrent.LinkedBlockingQueue;

/** A queue whose remove waits for the next event. */
public final class EventQueue {
    private final LinkedBlockingQueue<QueuedEvent> events = new LinkedBlockingQueue<>();

    public void add(QueuedEvent event) {
        // The queue is unbounded, so add never blocks.
        events.add(event);
    }

    public Object remove() throws InterruptedException {
        // take() waits until an event arrives and throws InterruptedException if the thread is
        // interrupted while waiting.
        return events.take();
    }
}
