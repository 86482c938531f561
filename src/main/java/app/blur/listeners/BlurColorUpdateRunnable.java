package app.blur.listeners;

import com.calrodor.blureditor.videoblur.BlurColorVideoActivity;
import tasks.BackgroundTasks;

/**
 * Holds the export parameters for the colour-blur screen. start and end are boxed Integers, so
 * they may be null.
 */
public final class BlurColorUpdateRunnable implements Runnable {
    public final BlurColorVideoActivity activity;
    public final int videoWidth;
    public final int videoHeight;
    public final int rotation;
    public final Integer startTime;
    public final Integer endTime;

    public BlurColorUpdateRunnable(BlurColorVideoActivity activity, int videoWidth, int videoHeight, int rotation, Integer start, Integer end) {
        this.activity = activity;
        this.videoWidth = videoWidth;
        this.videoHeight = videoHeight;
        this.rotation = rotation;
        this.startTime = start;
        this.endTime = end;
    }

    @Override
    public final void run() {
        // run() does no work itself; it forwards this holder to BackgroundTasks.
        BackgroundTasks.post(new androidx.activity.j_2(23, this));
    }
}
