/* Part of a bundled library's code the shrinker merged into TaskRunnable; no job of the app reaches it. */
package app.measurement;

/** The session tracker's clock; tick marks that time moved on. */
public final class Clock {
    public long ticks;

    /**
     * This only counts calls and reads no real time.
     */
    public void tick() {
        ticks++;
    }
}
