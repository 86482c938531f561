package throttle;

import android.os.SystemClock;

import java.util.HashMap;
import java.util.Map;

/**
 * Drops repeated actions per tag: an action under a tag counts only if the last one that counted
 * under the same tag is at least a second old.
 */
public final class TagThrottle {
    public static final long INTERVAL_MS = 1000;
    private static final Map<String, Long> lastTimes = new HashMap<>();

    private TagThrottle() {
    }

    /**
     * Synchronized because every caller shares one static map.
     */
    public static synchronized boolean isThrottled(String tag) {
        long now = SystemClock.elapsedRealtime();
        Long last = lastTimes.get(tag);
        // Throttled calls leave the stored time alone, so taps every 600 ms count at 0, 1200 and
        // 2400.
        if (last != null && now - last < INTERVAL_MS) {
            return true;
        }
        lastTimes.put(tag, now);
        return false;
    }
}
