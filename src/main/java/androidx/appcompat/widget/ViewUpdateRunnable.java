package androidx.appcompat.widget;

import android.graphics.Bitmap;

import com.calrodor.blureditor.videocrop.CutBlurSquareView;
import com.calrodor.blureditor.videocrop.CutBlurView;

/**
 * Multiplexed Runnable built as (target, kind, value): kind picks the task. 13 and 14 hand a
 * blurred bitmap (value), made off the main thread, to the blur view (target, a CutBlurSquareView
 * or a CutBlurView) and redraw it; 0 only carries a trim bar's video (target) and the trim bar
 * (value) to TaskRunnable kind 2.
 */
public final class ViewUpdateRunnable implements Runnable {
    public final Object target;
    public final int kind;
    public final Object value;

    public ViewUpdateRunnable(Object target, int kind, Object value) {
        this.target = target;
        this.kind = kind;
        this.value = value;
    }

    /**
     * Must run on the main thread, since invalidate() is a UI-thread call. Kinds other than 13 and
     * 14, including 0, do nothing here.
     */
    @Override
    public void run() {
        switch (kind) {
            case 13:
                ((CutBlurSquareView) target).bitmap = (Bitmap) value;
                ((CutBlurSquareView) target).invalidate();
                return;
            case 14:
                ((CutBlurView) target).bitmap = (Bitmap) value;
                ((CutBlurView) target).invalidate();
                return;
            default:
        }
    }
}
