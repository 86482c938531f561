/* Part of a bundled library's code the shrinker merged into TaskRunnable; no job of the app reaches it. */
package app.measurement;

/** Runs a trigger task on its own thread; kind tells which registration it is. */
public final class TriggerWorker implements Runnable {
    public final TriggerTask task;
    public final int kind;

    public TriggerWorker(TriggerTask task, int kind) {
        this.task = task;
        this.kind = kind;
    }

    @Override
    public void run() {
        // kind is not read here; every kind makes the same register call.
        task.register();
    }
}
