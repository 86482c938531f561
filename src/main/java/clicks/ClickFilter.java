package clicks;

import android.os.SystemClock;

import java.util.HashMap;

/** Drops repeated taps: a second tap under the same tag within 500 ms counts as a double click. */
public final class ClickFilter {
    private static final long MIN_INTERVAL = 500;
    private static final HashMap<String, Long> lastClicks = new HashMap<>();

    private ClickFilter() {
    }

    public static synchronized boolean isDoubleClick(String tag) {
        long now = SystemClock.elapsedRealtime();
        Long last = lastClicks.get(tag);
        if (last != null && now - last < MIN_INTERVAL) {
            return true;
        }
        lastClicks.put(tag, now);
        return false;
    }
}
