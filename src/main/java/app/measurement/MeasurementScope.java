/* Part of a bundled library's code the shrinker merged into TaskRunnable; no job of the app reaches it. */
package app.measurement;

/** The measurement service a background event belongs to. */
public final class MeasurementScope {
    /**
     * Null until set; this class never fills it itself.
     */
    public Object service;
}
