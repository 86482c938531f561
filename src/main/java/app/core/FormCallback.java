/* Part of a bundled library's code the shrinker merged into TaskRunnable; no job of the app reaches it. */
package app.core;

/** Told how loading a consent form ended. */
public interface FormCallback {
    /**
     * Receives the outcome of loading a consent form as error text.
     */
    void onResult(String error);
}
