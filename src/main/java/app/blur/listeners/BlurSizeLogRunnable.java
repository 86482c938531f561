/*
 * A two-mode follow-up for BlurColorPreparedListener: mode 0 posts a MultiplexedRunnable wrapping
 * this object through BackgroundTasks, and any other mode logs the activity's static blur width
 * and height.
 */
package app.blur.listeners;

import android.util.Log;

import com.calrodor.blureditor.videoblur.BlurColorVideoActivity;
import tasks.BackgroundTasks;

public final class BlurSizeLogRunnable implements Runnable {
    public final int mode;
    public final BlurColorPreparedListener owner;

    public BlurSizeLogRunnable(BlurColorPreparedListener listener, int mode) {
        this.mode = mode;
        this.owner = listener;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                BackgroundTasks.post(new androidx.activity.MultiplexedRunnable(22, this));
                return;
            // Any non-zero mode lands here; the prepared listener uses 1 for its delayed call.
            default:
                Log.e("===Blur_Width ==", "==" + BlurColorVideoActivity.blurWidth);
                Log.e("===Blur_Height ==", "==" + BlurColorVideoActivity.blurHeight);
                return;
        }
    }
}
