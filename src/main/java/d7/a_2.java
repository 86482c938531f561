package d7;

import android.os.SystemClock;

/**
 * Fast-click guard: B() is true when it is called again within 500 ms of its last call, so a
 * double tap runs the click's work once.
 */
public final class a_2 {
    public static long lastClickTime;

    public static boolean B() {
        long now = SystemClock.elapsedRealtime();
        boolean tooFast = lastClickTime != 0 && now >= lastClickTime && now - lastClickTime < 500;
        lastClickTime = now;
        return tooFast;
    }
}
