package tasks;

/** The side of a {@link PendingTask} that completes it. */
public final class TaskSource {
    public final PendingTask task = new PendingTask();

    /**
     * Returns false, changing nothing, if the task was already completed.
     */
    public boolean setResult(Object result) {
        return task.complete(result, null);
    }

    public boolean setException(Exception exception) {
        return task.complete(null, exception);
    }
}
