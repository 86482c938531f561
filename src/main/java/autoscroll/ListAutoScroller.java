package autoscroll;

import android.view.View;
import android.widget.ListView;

/**
 * Scrolls a list while a touch rests near its top or bottom edge; androidx.activity.MultiplexedRunnable task 7 is
 * its step on each animation frame.
 */
public class ListAutoScroller {
    public final ScrollRamp scroller = new ScrollRamp();
    public final View target;
    public final ListView listView;
    public boolean animating;
    public boolean needsReset;
    public boolean needsCancel;

    public ListAutoScroller(ListView listView) {
        // The list is both the view touched and the view scrolled.
        this.target = listView;
        this.listView = listView;
    }

    /** True while the ramp points the way the list can still scroll. */
    public boolean shouldAnimate() {
        // Only the sign of the target velocity matters: -1 scrolls up, 1 down, 0 stops.
        int direction = (int) Math.signum(scroller.targetVelocityY);
        return direction != 0 && listView.canScrollList(direction);
    }
}
