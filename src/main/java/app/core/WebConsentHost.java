/* Part of a bundled library's code the shrinker merged into TaskRunnable; no job of the app reaches it. */
package app.core;

import java.util.concurrent.atomic.AtomicReference;

/**
 * The web view hosting a consent form: pendingCallback waits for the form to load, bridge passes
 * messages to the form's page. No consent service is reached: the stand-in page takes no messages.
 */
public final class WebConsentHost {
    /**
     * An AtomicReference lets the callback be set and taken on different threads without a lock.
     */
    public final AtomicReference<FormCallback> pendingCallback = new AtomicReference<>();
    public final Bridge bridge = new Bridge();

    public static final class Bridge {
        /**
         * send drops both arguments.
         */
        public void send(String name, String json) {
        }
    }
}
