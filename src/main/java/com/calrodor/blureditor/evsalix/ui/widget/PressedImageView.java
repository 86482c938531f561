/*
 * Scales the image view down to scaleSize while it is pressed and back to 1.0 when the press
 * clears, reacting to each change of the pressed state.
 */
package com.calrodor.blureditor.evsalix.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Image view that shrinks to the factor scaleSize while pressed and returns to full size on release.
 */
public class PressedImageView extends androidx.appcompat.widget.AppCompatImageView {
    public float scaleSize = 0.97f;
    public PressedImageView(Context context) {
        super(context);
    }

    public PressedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PressedImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        // Reads isPressed() after calling super rather than the argument, so the scale follows the
        // state the view actually ends up in.
        if (isPressed()) {
            this.setScaleX(scaleSize);
            this.setScaleY(scaleSize);
        } else {
            this.setScaleX(1.0f);
            this.setScaleY(1.0f);
        }
    }

    /**
     * A new size takes effect on the next press; a view that is already pressed keeps its current
     * scale.
     */
    public void setScaleSize(float size) {
        scaleSize = size;
    }

}
