package androidx.appcompat.widget;

import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.calrodor.blureditor.videoblur.EditVideoActivity;

/**
 * The editors' touch listeners. Kind 1: dragging the edit screen's preview surface along the spare
 * axis of its square frame. Kinds 2 and 3: a touch on a crop view keeps the parents from taking
 * the gesture, and the crop view itself moves its box.
 */
public final class EditorTouchListener implements View.OnTouchListener {
    /**
     * Kind 1 reads target as an EditVideoActivity; any other kind ignores target, so it may be
     * anything there.
     */
    public final int kind;
    public final Object target;
    public float lastX;
    public float lastY;

    public EditorTouchListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Kind 1 consumes the whole gesture. Other kinds return false, so the view's own onTouchEvent
     * still moves the crop box.
     */
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (kind) {
            case 1:
                return dragPreview((EditVideoActivity) target, view, event);
            default:
                if (event.getAction() == MotionEvent.ACTION_DOWN && view.getParent() != null) {
                    // Asked only on ACTION_DOWN. The request lasts for that gesture, so scrolling
                    // parents cannot take over the drag.
                    view.getParent().requestDisallowInterceptTouchEvent(true);
                }
                return false;
        }
    }

    private boolean dragPreview(EditVideoActivity activity, View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getRawX();
                lastY = event.getRawY();
                // Returning true on ACTION_DOWN is what makes the later ACTION_MOVE events reach
                // this listener.
                return true;
            case MotionEvent.ACTION_MOVE:
                FrameLayout.LayoutParams params = activity.frameParams;
                // Landscape (0) has spare height, portrait and square (1) spare width.
                if (activity.orientation == 0) {
                    int top = params.topMargin + (int) (event.getRawY() - lastY);
                    // The frame is square with side screenWidth, so the margin stays between 0 and
                    // screenWidth minus the preview's size; e.g. 1080 and 608 give 0 to 472.
                    params.topMargin = Math.max(0, Math.min(top, activity.screenWidth - activity.frameHeight));
                } else {
                    int left = params.leftMargin + (int) (event.getRawX() - lastX);
                    params.leftMargin = Math.max(0, Math.min(left, activity.screenWidth - activity.frameWidth));
                }
                // Updated after every move, so the next delta counts only the new movement.
                lastX = event.getRawX();
                lastY = event.getRawY();
                view.setLayoutParams(params);
                return true;
            default:
                return true;
        }
    }
}
