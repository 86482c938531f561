/* Part of a bundled library's code the shrinker merged into TaskRunnable; no job of the app reaches it. */
package app.wakelock;

import android.content.Context;
import android.os.PowerManager;

/** A partial wake lock under a tag, counted by referenceCount and guarded by monitor. */
public final class WakeLockWrapper {
    public final Object monitor = new Object();
    public final String tag;
    public final PowerManager.WakeLock wakeLock;
    public int referenceCount;

    public WakeLockWrapper(Context context, String tag) {
        this.tag = tag;
        // PARTIAL keeps the CPU running while the screen may turn off.
        this.wakeLock = ((PowerManager) context.getSystemService(Context.POWER_SERVICE)).newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, tag);
        // Not reference counted: one release frees the lock however many acquires came before it.
        this.wakeLock.setReferenceCounted(false);
    }

    public boolean isHeld() {
        return wakeLock.isHeld();
    }

    public void release() {
        referenceCount = 0;
        wakeLock.release();
    }

    public void acquireInternal() {
        wakeLock.acquire();
    }
}
