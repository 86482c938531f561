/*
 * Holds the colour-blur export inputs captured from the activity. When run, it wraps itself in a
 * MultiplexedRunnable built with 23 and posts that through BackgroundTasks. The fields are final,
 * so the posted work sees the values fixed at construction.
 */
package app.blur.listeners;

import com.calrodor.blureditor.videoblur.BlurColorVideoActivity;
import tasks.BackgroundTasks;

/**
 * Holds the export parameters for the colour-blur screen. previewLeft and previewTop
 * are boxed Integers, so they may be null.
 */
public final class BlurColorUpdateRunnable implements Runnable {
    public final BlurColorVideoActivity activity;
    public final int videoWidth;
    public final int previewWidth;
    public final int previewHeight;
    public final Integer previewLeft;
    public final Integer previewTop;

    public BlurColorUpdateRunnable(BlurColorVideoActivity activity, int videoWidth, int previewWidth, int previewHeight, Integer previewLeft, Integer previewTop) {
        this.activity = activity;
        this.videoWidth = videoWidth;
        this.previewWidth = previewWidth;
        this.previewHeight = previewHeight;
        this.previewLeft = previewLeft;
        this.previewTop = previewTop;
    }

    @Override
    public final void run() {
        // The wrapper keeps this object as its target; ScanCompletedPlayListener later reads it
        // back through that field to reach the activity.
        BackgroundTasks.post(new androidx.activity.MultiplexedRunnable(23, this));
    }
}
