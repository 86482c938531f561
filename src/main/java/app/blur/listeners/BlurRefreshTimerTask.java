/*
 * A timer callback that, on each tick, hands its view's refresh work to the shared AppExecutors
 * executor rather than doing it on the timer thread. The view is cast according to type, so the
 * type given to the constructor must match the view's class, or run throws ClassCastException.
 */
package app.blur.listeners;

import android.view.View;

import app.videocrop.listeners.TaskRunnable;
import com.calrodor.blureditor.videocrop.CutBlurSquareView;
import com.calrodor.blureditor.videocrop.CutBlurView;
import tasks.AppExecutors;

import java.util.TimerTask;

/**
 * Timer task that refreshes one kind of blur or crop view, chosen by type: 1
 * CutBlurSquareView, 2 CutBlurView.
 */
public final class BlurRefreshTimerTask extends TimerTask {
    public final int type;
    public final View view;

    public BlurRefreshTimerTask(View view, int i) {
        this.type = i;
        this.view = view;
    }

    @Override // java.util.TimerTask, java.lang.Runnable
    public final void run() {
        int type = this.type;
        View view = this.view;
        // Any type other than 1 or 2 falls through the switch and does nothing.
        switch (type) {
            case 1: {
                CutBlurSquareView squareView = (CutBlurSquareView) view;
                int zero = CutBlurSquareView.ZERO_CONSTANT;
                squareView.getClass();
                // Catching here keeps a rejected submission from escaping run; an exception thrown
                // out of a TimerTask ends the Timer's thread and with it every scheduled task.
                try {
                    androidx.activity.MultiplexedRunnable task = new androidx.activity.MultiplexedRunnable(29, squareView);
                    AppExecutors.executor.execute(task);
                } catch (Exception unused) {
                }
                return;
            }
            case 2: {
                CutBlurView cutBlurView = (CutBlurView) view;
                int mode = CutBlurView.DEFAULT_MODE;
                cutBlurView.getClass();
                // The same guard applies to the CutBlurView case, which wraps the view in a
                // TaskRunnable built with 1.
                try {
                    TaskRunnable task = new TaskRunnable(1, cutBlurView);
                    AppExecutors.executor.execute(task);
                } catch (Exception unused) {
                }
                return;
            }
        }
    }
}
