package drawable;

import android.graphics.drawable.Drawable;

/**
 * A drawable that fades between its children; animate(schedule) moves the fade on one step
 * (androidx.activity.MultiplexedRunnable task 1 runs it).
 */
public abstract class AnimatedDrawableContainer extends Drawable {
    /**
     * Implementations move the fade on by one step per call.
     */
    public abstract void animate(boolean schedule);
}
