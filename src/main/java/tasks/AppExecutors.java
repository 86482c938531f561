package tasks;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The app's background executor: editor screens queue their measuring and blur-capture steps on
 * it, off the main thread.
 */
public final class AppExecutors {
    /**
     * One thread, so queued steps run strictly in order and never at the same time.
     */
    public static final ExecutorService executor = Executors.newSingleThreadExecutor();
}
