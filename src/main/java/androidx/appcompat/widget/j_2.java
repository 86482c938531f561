package androidx.appcompat.widget;

import android.graphics.Bitmap;

import com.calrodor.blureditor.videocrop.CutBlurSquareView;
import com.calrodor.blureditor.videocrop.CutBlurView;

/**
 * Multiplexed Runnable built as (v, u, w): u picks the task. 13 and 14 hand a blurred bitmap w,
 * made off the main thread, to the blur view v (a CutBlurSquareView or a CutBlurView) and redraw
 * it; 0 only carries a trim bar's video v and the trim bar w to TaskRunnable kind 2.
 */
public final class j_2 implements Runnable {
    public final Object v;
    public final int u;
    public final Object w;

    public j_2(Object v, int u, Object w) {
        this.v = v;
        this.u = u;
        this.w = w;
    }

    @Override
    public void run() {
        switch (u) {
            case 13:
                ((CutBlurSquareView) v).bitmap = (Bitmap) w;
                ((CutBlurSquareView) v).invalidate();
                return;
            case 14:
                ((CutBlurView) v).bitmap = (Bitmap) w;
                ((CutBlurView) v).invalidate();
                return;
            default:
        }
    }
}
