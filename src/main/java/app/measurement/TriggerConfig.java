/* Part of a bundled library's code the shrinker merged into TaskRunnable; no job of the app reaches it. */
package app.measurement;

/** Whether the app may register triggers; nothing is eligible without the measurement service. */
public final class TriggerConfig {
    /**
     * Always false, so every eligibility check through this config fails.
     */
    public boolean isEligible() {
        return false;
    }
}
