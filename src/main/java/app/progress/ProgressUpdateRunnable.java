package app.progress;

import app.blur.listeners.BlurColorUpdateRunnable;
import app.evsalix.MultiCallback;

import com.calrodor.blureditor.videoblur.FaceCalroDorActivity;
import com.calrodor.blureditor.videocrop.BlurCropVideoActivity;

/**
 * Posted by an editor's FFmpeg callback: moves that editor's progress bar to the percent given.
 * kind 2 is the colour blur editor (reached through its update runnable), 4 the face blur editor,
 * 5 the crop editor.
 */
public final class ProgressUpdateRunnable implements Runnable {
    public final MultiCallback callback;
    public final int percent;
    public final int kind;

    public ProgressUpdateRunnable(MultiCallback callback, int percent, int kind) {
        this.callback = callback;
        this.percent = percent;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Any kind besides 2 and 4 is cast to the crop editor, so a target of another type throws
        // ClassCastException.
        switch (kind) {
            // The colour editor's target is a MultiplexedRunnable around its update runnable, so
            // two unwraps reach the activity.
            case 2:
                ((BlurColorUpdateRunnable) ((androidx.activity.MultiplexedRunnable) callback.target).target).activity.progressDialog.setProgress(percent);
                return;
            case 4:
                ((FaceCalroDorActivity) callback.target).progressDialog.setProgress(percent);
                return;
            default:
                ((BlurCropVideoActivity) callback.target).progressDialog.setProgress(percent);
        }
    }
}
