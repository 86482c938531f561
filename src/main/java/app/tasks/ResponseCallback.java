/* Part of a bundled library's code the shrinker merged into TaskRunnable; no job of the app reaches it. */
package app.tasks;

import java.io.IOException;

/** A pending RPC's response callback; fail ends it with an error and says whether it was still pending. */
public interface ResponseCallback {
    /**
     * A false return means the call had already ended before this error.
     */
    boolean fail(IOException error);
}
