/* Part of a bundled library's code the shrinker merged into TaskRunnable; no job of the app reaches it. */
package app.measurement;

import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.internal.ads.v1_2;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The measurement service with the parts a background event touches: logger, settings, config,
 * session tracker and event logger. It records nothing: no measurement service is rebuilt.
 */
public final class MeasurementService {
    /**
     * Set only by ensureStarted; nothing in this class reads it.
     */
    public boolean started;
    public boolean backgrounded;
    public final LoggerImpl logger = new LoggerImpl();
    public final Settings settings = new Settings();
    public final Config config = new Config();
    /**
     * Each service builds its own tracker around a fresh Clock.
     */
    public final v1_2 sessionTracker = new v1_2(new Clock());
    public final EventLogger eventLogger = new EventLogger();

    public void ensureStarted() {
        started = true;
    }

    public LoggerImpl getLogger() {
        return logger;
    }

    public Settings getSettings() {
        return settings;
    }

    public Config getConfig() {
        return config;
    }

    public EventLogger getEventLogger() {
        return eventLogger;
    }

    public static final class Settings {
        /**
         * Starts false; AtomicBoolean lets threads flip it without a lock.
         */
        public final AtomicBoolean backgroundFlag = new AtomicBoolean();
    }

    /** No server configuration: nothing is deferred and no feature flag is on. */
    public static final class Config {
        public boolean isDeferred() {
            return false;
        }

        public boolean isEnabled(String origin, String flag) {
            return false;
        }
    }

    public static final class EventLogger {
        /**
         * Logs only the event name at debug level; origin, params and timestamp go nowhere.
         */
        public void logEvent(String origin, String name, Bundle params, long timestampMillis) {
            Log.d("Measurement", "Event not sent: " + name);
        }
    }
}
