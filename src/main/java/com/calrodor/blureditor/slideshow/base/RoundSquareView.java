package com.calrodor.blureditor.slideshow.base;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import attrs.CropStyleables;

/**
 * Image view that draws its content into an offscreen bitmap, then erases the four corners outside
 * quarter-ellipse arcs so the content shows with rounded corners.
 */
public class RoundSquareView extends ImageView {
    public Paint cornerPaint, bitmapPaint;
    public Bitmap maskBitmap;
    /**
     * Radii start at 5; without XML attributes they are scaled by screen density, with attributes
     * the XML value or this raw 5 is used unscaled.
     */
    public int cornerRadiusX = 5;
    public int cornerRadiusY = 5;

    public RoundSquareView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(context, attrs);
    }

    public RoundSquareView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public RoundSquareView(Context context) {
        super(context);
        initAttributes(context, null);
    }

    public final void initAttributes(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, CropStyleables.ROUND_SQUARE_VIEW);
            // Index 1 holds the horizontal corner radius, index 0 the vertical one.
            cornerRadiusX = typedArray.getDimensionPixelSize(1, cornerRadiusX);
            cornerRadiusY = typedArray.getDimensionPixelSize(0, cornerRadiusY);
            typedArray.recycle();
        } else {
            float density = context.getResources().getDisplayMetrics().density;
            // Density scaling truncates toward zero, so 5 at density 2.75 gives 13, not 14.
            cornerRadiusX = (int) (cornerRadiusX * density);
            cornerRadiusY = (int) (cornerRadiusY * density);
        }

        cornerPaint = new Paint();
        cornerPaint.setColor(Color.WHITE);
        cornerPaint.setAntiAlias(true);
        // DST_OUT clears the destination wherever the path is painted; only the paint's alpha
        // matters, so the white color has no visible effect.
        cornerPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));

        bitmapPaint = new Paint();
        bitmapPaint.setXfermode(null);
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The mask is recycled and dropped here so draw() builds a new one if the view is attached
        // again.
        if (maskBitmap != null) {
            maskBitmap.recycle();
            maskBitmap = null;
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Both specs are the width spec on purpose, and the result is forced square, so height
        // always equals measured width.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
        int measuredWidth = getMeasuredWidth();
        setMeasuredDimension(measuredWidth, measuredWidth);
    }

    @Override
    public final void draw(Canvas canvas) {
        // Create the mask bitmap only when necessary
        if (maskBitmap == null || maskBitmap.getWidth() != getWidth() || maskBitmap.getHeight() != getHeight()) {
            // The mask is sized from the view and made again when the view's size changes. A zero
            // width or height at this point makes createBitmap throw.
            maskBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        }
        // The previous frame is cleared, so transparent parts of the new content show through.
        maskBitmap.eraseColor(Color.TRANSPARENT);

        // Prepare our (destination) canvas
        Canvas maskCanvas = new Canvas(maskBitmap);

        // Draw the view's content into the mask bitmap
        super.draw(maskCanvas);

        // Cut out the top left corner
        Path cornerPath = new Path();
        cornerPath.moveTo(0, cornerRadiusY);
        cornerPath.lineTo(0, 0);
        cornerPath.lineTo(cornerRadiusX, 0);
        // Sweeping -90 degrees from the top of the ellipse traces the arc counterclockwise to its
        // left side, closing the corner region back at the start point.
        cornerPath.arcTo(new RectF(0, 0, cornerRadiusX * 2, cornerRadiusY * 2), -90, -90);
        cornerPath.close();
        maskCanvas.drawPath(cornerPath, cornerPaint);

        // Cut out the top right corner
        cornerPath = new Path();
        cornerPath.moveTo(getWidth(), cornerRadiusY);
        cornerPath.lineTo(getWidth(), 0);
        cornerPath.lineTo(getWidth() - cornerRadiusX, 0);
        cornerPath.arcTo(new RectF(getWidth() - cornerRadiusX * 2, 0,
                getWidth(), 0 + cornerRadiusY * 2), -90, 90);
        cornerPath.close();
        maskCanvas.drawPath(cornerPath, cornerPaint);

        // Cut out the bottom left corner
        cornerPath = new Path();
        cornerPath.moveTo(0, getHeight() - cornerRadiusY);
        cornerPath.lineTo(0, getHeight());
        cornerPath.lineTo(cornerRadiusX, getHeight());
        cornerPath.arcTo(new RectF(0, getHeight() - cornerRadiusY * 2,
                0 + cornerRadiusX * 2, getHeight()), 90, 90);
        cornerPath.close();
        maskCanvas.drawPath(cornerPath, cornerPaint);

        // Cut out the bottom right corner
        cornerPath = new Path();
        cornerPath.moveTo(getWidth() - cornerRadiusX, getHeight());
        cornerPath.lineTo(getWidth(), getHeight());
        cornerPath.lineTo(getWidth(), getHeight() - cornerRadiusY);
        cornerPath.arcTo(new RectF(getWidth() - cornerRadiusX * 2, getHeight() - cornerRadiusY * 2,
                getWidth(), getHeight()), 0, 90);
        cornerPath.close();
        maskCanvas.drawPath(cornerPath, cornerPaint);

        // Draw out the mask to the canvas
        canvas.drawBitmap(maskBitmap, 0, 0, bitmapPaint);
    }
}
