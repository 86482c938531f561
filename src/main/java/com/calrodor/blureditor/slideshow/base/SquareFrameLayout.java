/*
 * Measures a FrameLayout as a square. When both measure-spec sizes are zero, it measures normally
 * and then shrinks to the smaller measured side. Otherwise it forces an exact square of the
 * smaller nonzero size, or of the only nonzero one. The size-changed listener setter keeps
 * nothing, and onSizeChanged only defers to the parent.
 */
package com.calrodor.blureditor.slideshow.base;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import app.slideshow.listeners.SizeChangedListener;

public class SquareFrameLayout extends FrameLayout {

    public SquareFrameLayout(Context context) {
        super(context);
    }

    public SquareFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public final void onMeasure(final int widthSpec, final int heightSpec) {
        int width = MeasureSpec.getSize(widthSpec);
        int height = MeasureSpec.getSize(heightSpec);

        // For example, two zero sizes measure the children freely; if that gives 300 by 200, the
        // layout is set to 200 by 200.
        if (width == 0 && height == 0) {
            super.onMeasure(widthSpec, heightSpec);
            width = Math.min(getMeasuredWidth(), getMeasuredHeight());
            height = width;
            setMeasuredDimension(width, height);
        } else {
            int size;
            // For example, 400 by 300 gives 300, while 400 by 0 gives 400, because a zero side is
            // ignored rather than taken as the minimum.
            if (width != 0 && height != 0) {
                size = Math.min(width, height);
            } else {
                size = Math.max(width, height);
            }
            super.onMeasure(MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY));
        }
    }

    public void setOnSizeChangedListener(SizeChangedListener listener) {
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

}
