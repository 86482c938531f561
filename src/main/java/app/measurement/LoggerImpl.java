/* Part of a bundled library's code the shrinker merged into TaskRunnable; no job of the app reaches it. */
package app.measurement;

import android.util.Log;

/** The measurement library's logger: its channels write to logcat. */
public final class LoggerImpl {
    /**
     * The three channels write identically, and callers pick one only by which field they use.
     */
    public final Channel infoLog = new Channel();
    public final Channel warningLog = new Channel();
    public final Channel backgroundLog = new Channel();

    /**
     * Every channel writes at warn level under the tag Measurement.
     */
    public static final class Channel {
        public void log(String message) {
            Log.w("Measurement", message);
        }

        /**
         * The value is joined after a space by string concatenation, so a null value prints as
         * "null".
         */
        public void logValue(Object value, String message) {
            Log.w("Measurement", message + " " + value);
        }
    }
}
