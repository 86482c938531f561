package clicks;

import android.os.SystemClock;

/** Drops fast repeated taps: a tap within 500 ms of the last accepted one is a fast click. */
public final class ClickGuard {
    private static final long MIN_INTERVAL = 500;
    private static long lastClick;

    private ClickGuard() {
    }

    public static synchronized boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        // 0 means no tap yet. A blocked tap keeps the old time, so steady tapping gets one tap
        // through every 500 ms.
        if (lastClick != 0 && now - lastClick < MIN_INTERVAL) {
            return true;
        }
        lastClick = now;
        return false;
    }
}
