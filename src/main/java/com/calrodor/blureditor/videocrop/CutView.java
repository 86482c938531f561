package com.calrodor.blureditor.videocrop;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The crop box over the preview: CutBlurView's box, margins, handles and drag rules, held at a
 * fixed aspect ratio that the ratio buttons set.
 */
public class CutView extends CutBlurView {

    public CutView(Context context) {
        super(context);
    }

    public CutView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Makes the box the largest one of ratio width:height inside the margins, centred, and keeps
     * that ratio while its edges are dragged.
     */
    public void setAspectRatio(int width, int height) {
        // A zero or negative ratio would divide by zero, so the box is left as it is.
        if (width <= 0 || height <= 0) {
            return;
        }
        videoWidth = width;
        videoHeight = height;
        viewWidth = getMeasuredWidth();
        viewHeight = getMeasuredHeight();
        float areaWidth = getRectWidth();
        float areaHeight = getRectHeight();
        float boxWidth = areaWidth;
        // The box fits the width first, then the height if it is too tall. Example: on a 1000x800
        // area, 16:9 gives 1000x562.5, while 9:16 would be 1777.8 tall, so it becomes 450x800.
        float boxHeight = areaWidth * height / width;
        if (boxHeight > areaHeight) {
            boxHeight = areaHeight;
            boxWidth = areaHeight * width / height;
        }
        // The leftover space is split evenly, which centres the box inside the margins.
        cropLeft = marginLeft + (areaWidth - boxWidth) / 2;
        cropTop = marginTop + (areaHeight - boxHeight) / 2;
        cropRight = cropLeft + boxWidth;
        cropBottom = cropTop + boxHeight;
        invalidate();
    }
}
