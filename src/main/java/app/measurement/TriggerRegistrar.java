/* Part of a bundled library's code the shrinker merged into TaskRunnable; no job of the app reaches it. */
package app.measurement;

/** Registers triggers with the measurement service; the require* checks fail on a part not set up. */
public final class TriggerRegistrar {
    public TriggerConfig config;
    public TriggerTask task;
    public LoggerImpl logger;

    /**
     * Checks only that config is set, not whether it is eligible.
     */
    public static void requireState(TriggerConfig config) {
        require(config, "config");
    }

    public static void requireTask(TriggerTask task) {
        require(task, "task");
    }

    public static void requireLogger(LoggerImpl logger) {
        require(logger, "logger");
    }

    /**
     * A null part throws IllegalStateException naming it; any set part passes without further
     * checks.
     */
    private static void require(Object part, String name) {
        if (part == null) {
            throw new IllegalStateException("Component not created: " + name);
        }
    }
}
