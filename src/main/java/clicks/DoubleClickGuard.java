package clicks;

import android.os.SystemClock;

/**
 * Fast-click guard: isDoubleClick() is true when it is called again within 500 ms of its last
 * call, so a double tap runs the click's work once.
 */
public final class DoubleClickGuard {
    public static long lastClickTime;

    public static boolean isDoubleClick() {
        long now = SystemClock.elapsedRealtime();
        // A clock reading before the last call never counts as fast; every call, fast or not,
        // resets the time.
        boolean tooFast = lastClickTime != 0 && now >= lastClickTime && now - lastClickTime < 500;
        lastClickTime = now;
        return tooFast;
    }
}
