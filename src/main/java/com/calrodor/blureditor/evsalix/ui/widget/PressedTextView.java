/*
 * Grows the text view by scaleFactor while it is pressed and shrinks it back on release, each time
 * through a very short AnimatorSet on scaleX and scaleY. pressState records the last transition (1
 * after a grow, 2 after a shrink), so a release only animates once after each press. animatorSet
 * holds the one set in flight, and it is replaced on every transition.
 */
package com.calrodor.blureditor.evsalix.ui.widget;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;

public class PressedTextView extends androidx.appcompat.widget.AppCompatTextView {
    public float scaleFactor = 1.1f;
    public AnimatorSet animatorSet;
    /**
     * Starts at 1, so the first release still plays the shrink even if no press came before it.
     */
    public int pressState = 1;
    public PressedTextView(Context context) {
        super(context);
    }

    public PressedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PressedTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        if (isPressed()) {
            pressState = 1;
            // Cancel first so the grow and shrink animations never drive scaleX and scaleY at the
            // same time; each press and release gets a new set that holds only its own animators.
            if (animatorSet != null && animatorSet.isRunning()) animatorSet.cancel();
            animatorSet = new AnimatorSet();
            // The duration set on an AnimatorSet is applied to every child animator, so both axes
            // take 5 ms and the change looks almost instant.
            animatorSet.setDuration(5);
            // The grow starts from 1.0, not from the current scale, so a press during a shrink
            // jumps to full size before it grows.
            ObjectAnimator scaleX = ObjectAnimator.ofFloat(this, "scaleX", 1.0f, scaleFactor);
            ObjectAnimator scaleY = ObjectAnimator.ofFloat(this, "scaleY", 1.0f, scaleFactor);
            animatorSet.play(scaleX).with(scaleY);
            animatorSet.start();
        } else {// only scale back once after a press
            if (pressState != 1) return;
            pressState = 2;
            if (animatorSet != null && animatorSet.isRunning()) animatorSet.cancel();
            animatorSet = new AnimatorSet();
            animatorSet.setDuration(5);
            ObjectAnimator scaleX = ObjectAnimator.ofFloat(this, "scaleX", scaleFactor, 1.0f);
            ObjectAnimator scaleY = ObjectAnimator.ofFloat(this, "scaleY", scaleFactor, 1.0f);
            animatorSet.play(scaleX).with(scaleY);
            animatorSet.start();
        }
    }

    /**
     * Takes effect on the next press or release; an animation that is already running keeps its
     * old target.
     */
    public void setPressedScale(float scaleFactor) {
        this.scaleFactor = scaleFactor;
    }
}
