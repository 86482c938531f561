/* Part of a bundled library's code the shrinker merged into TaskRunnable; no job of the app reaches it. */
package app.measurement;

/** The app went to the background: when (timestampMillis, eventTime) and for which scope. */
public final class BackgroundEvent {
    /**
     * All fields start null or zero, so a fresh event has no scope and no times.
     */
    public MeasurementScope scope;
    public long timestampMillis;
    public long eventTime;
}
