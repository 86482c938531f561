/* Part of a bundled library's code the shrinker merged into TaskRunnable; no job of the app reaches it. */
package app.measurement;

/** Names of the measurement library's feature flags. */
public final class FeatureFlags {
    /**
     * It is a compile-time constant, so other classes inline the text. They need rebuilding if it
     * changes.
     */
    public static final String BACKGROUND_EVENT_LOGGING = "background_event_logging";
}
