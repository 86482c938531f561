/*
 * A custom view that draws a crop rectangle inside an area inset by margins, with a white
 * rule-of-thirds grid and green corner brackets, and draws any set bitmap scaled into that
 * rectangle. The four crop edge fields are written by updateCropRect, setVideoSize and
 * onTouchEvent, and read by onDraw; getCutArr reports them relative to the area's top-left corner.
 * A touch picks edges to drag on ACTION_DOWN. ACTION_MOVE moves them within the margins, and at
 * the video's aspect ratio once a video size is set. On attach the view looks up a target view and
 * starts either a repeating timer task or a global layout listener; detach stops them.
 */
package com.calrodor.blureditor.videocrop;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import attrs.CropStyleables;

import java.util.Timer;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import listeners.GlobalLayoutListener;

import app.blur.listeners.BlurRefreshTimerTask;

public class CutBlurView extends View {
    /**
     * Target view looked up from blurredViewId on attach. When it is still null, attach only logs
     * and starts neither the timer nor the listener.
     */
    public View blurredView;
    public float lastTouchX;
    public float lastTouchY;
    /**
     * Crop rectangle edges in view pixels. Touch handling clamps them to the margins and keeps
     * each side at least 2 * cornerLength long.
     */
    public float cropTop;
    public float cropBottom;
    public float cropLeft;
    public float cropRight;
    public int viewWidth;
    /**
     * A tenth of the view width, set in updateCropRect. It serves as the bracket length, as the
     * touch distance for grabbing an edge, and as half the minimum side length.
     */
    public int cornerLength;
    public int viewHeight;
    /**
     * Set on ACTION_DOWN and cleared on up or cancel. At most one of left and right is set, and at
     * most one of top and bottom; dragWhole is set only when none of the four is.
     */
    public boolean dragLeft;
    public boolean dragRight;
    public boolean dragTop;
    public boolean dragBottom;
    public boolean dragWhole;
    public Bitmap bitmap;
    public Timer timer;
    public GlobalLayoutListener layoutListener;
    public boolean underlying;
    public final ExecutorService executor;
    public int blurredViewId;
    public int videoWidth;
    public int videoHeight;
    public int blurRadius;
    public float scaleFactor;
    /**
     * Timer period in ms. Zero or less makes attach use the global layout listener instead of a
     * timer.
     */
    public int refreshInterval;
    public Paint cornerPaint;
    public Paint linePaint;
    public int cornerStrokeWidth;
    public int borderStrokeWidth;
    /**
     * Insets between the view edges and the area the crop rectangle may occupy. The bottom one
     * comes from a larger dimension than the others.
     */
    public float marginBottom;
    public float marginLeft;
    public float marginTop;
    public float marginRight;
    public static final int DEFAULT_MODE = 0;

    /**
     * Passing null still runs the part of applyAttributes that builds the margins, stroke widths
     * and paints, which onDraw dereferences.
     */
    public CutBlurView(Context context) {
        super(context);
        this.videoWidth = 0;
        this.videoHeight = 0;
        this.blurRadius = 50;
        this.scaleFactor = 5.0f;
        this.refreshInterval = 10;
        this.executor = Executors.newSingleThreadExecutor();
        applyAttributes(null); // Ensure default values and required initializations
    }

    public CutBlurView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.videoWidth = 0;
        this.videoHeight = 0;
        this.blurRadius = 50;
        this.scaleFactor = 5.0f;
        this.refreshInterval = 10;
        this.executor = Executors.newSingleThreadExecutor();

        setFocusable(true);
        setFocusableInTouchMode(true);

        // Apply custom XML attributes and default initial values
        applyAttributes(attrs);
    }

    public CutBlurView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.videoWidth = 0;
        this.videoHeight = 0;
        this.blurRadius = 50;
        this.scaleFactor = 5.0f;
        this.refreshInterval = 10;
        this.executor = Executors.newSingleThreadExecutor();

        // Apply custom XML attributes
        applyAttributes(attrs);
    }

    /**
     * Reads the XML attributes by index, then always sets up the margins, stroke widths and both
     * paints. When attrs are present, refreshInterval falls back to 0 rather than the
     * constructors' 10, so a layout that leaves it out gets the layout-listener path on attach.
     */
    public final void applyAttributes(AttributeSet attrs) {
        // Apply custom attributes defined in attrs
        if (attrs != null) {
            TypedArray ta = getContext().obtainStyledAttributes(attrs, CropStyleables.CUT_BLUR_VIEW, 0, 0);
            try {
                blurRadius = ta.getInteger(0, 50);  // Default = 50
                scaleFactor = ta.getFloat(2, 5.0f);  // Default = 5.0f
                blurredViewId = ta.getResourceId(3, 0);
                underlying = ta.getBoolean(1, false);
                refreshInterval = ta.getInteger(4, 0);
            } finally {
                ta.recycle(); // Always recycle the TypedArray
            }
        }
        // The dimensions are truncated to whole pixels before they are stored in the float fields.
        this.marginLeft = (int) getResources().getDimension(com.calrodor.blureditor.R.dimen.dp30);
        this.marginRight = (int) getResources().getDimension(com.calrodor.blureditor.R.dimen.dp30);
        this.marginTop = (int) getResources().getDimension(com.calrodor.blureditor.R.dimen.dp30);
        this.marginBottom = (int) getResources().getDimension(com.calrodor.blureditor.R.dimen.dp80);

        this.cornerStrokeWidth = (int) getResources().getDimension(com.calrodor.blureditor.R.dimen.dp3);
        this.borderStrokeWidth = (int) getResources().getDimension(com.calrodor.blureditor.R.dimen.dp1);

        this.cornerPaint = new Paint();
        this.cornerPaint.setAntiAlias(true);//抗锯齿
        this.cornerPaint.setColor(getResources().getColor(com.calrodor.blureditor.R.color.clr_green));
        this.cornerPaint.setStyle(Paint.Style.STROKE);
        this.linePaint = new Paint();
        this.linePaint.setAntiAlias(true);//抗锯齿
        this.linePaint.setColor(Color.WHITE);
        this.linePaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // An id of 0 means no id was given. blurredView is public, so a view assigned directly
        // still passes the null check below.
        if (blurredViewId != 0) {
            final View rootView = getRootView();
            blurredView = rootView.findViewById(blurredViewId);
        }
        if (blurredView == null) {
            Log.e("BlurLayout", "target view is null");
            return;
        }

        if (refreshInterval > 0) {
            // Any earlier timer is cancelled first, so a repeated attach does not leave the old
            // timer running alongside the new one.
            synchronized (CutBlurView.this) {
                if (timer != null) {
                    timer.cancel();
                }
                timer = new Timer();
                // The task runs at once and then every refreshInterval ms, on the Timer's own
                // background thread.
                timer.schedule(new BlurRefreshTimerTask(CutBlurView.this, 2), 0, refreshInterval);
            }
        } else {
            layoutListener = new GlobalLayoutListener(10, CutBlurView.this);
            blurredView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        }
    }


    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // 分离时清理用于定时操作的 Timer。
        synchronized (CutBlurView.this) {
            if (timer != null) {
                timer.cancel();
            }
        }
        // Like the timer, the layout listener stops here: it is taken off the window's observer,
        // which holds it, and the next attach adds it again.
        if (layoutListener != null) {
            getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
            layoutListener = null;
        }
        // 移除处理程序中的回调和消息
        getHandler().removeCallbacksAndMessages(null);
    }

    /**
     * Resets the rectangle to fill the whole area inside the margins and derives cornerLength from
     * the measured width. For example, a 1080 px wide view with 90 px side margins gives
     * cornerLength 108, left 90 and right 990.
     */
    public final void updateCropRect() {
        viewWidth = getMeasuredWidth();
        viewHeight = getMeasuredHeight();

        this.cornerLength = this.viewWidth / 10;
        this.cropLeft = 0 + this.marginLeft;
        this.cropRight = this.viewWidth - this.marginRight;
        this.cropTop = 0 + this.marginTop;
        this.cropBottom = viewHeight - this.marginBottom;

    }

    /**
     *  initial area size
     * */
    public final void setVideoSize(int width, int height) {
        // Fits the largest rectangle with the video's aspect ratio into the area, anchored at the
        // top-left margin corner. The three branches handle landscape, square and portrait sizes,
        // and integer division truncates the fitted side. The view must already be measured,
        // otherwise getRectWidth and getRectHeight are negative. A zero height with a nonzero
        // width throws ArithmeticException in the first branch.
        videoWidth = width;
        videoHeight = height;
        viewWidth = getMeasuredWidth();
        viewHeight = getMeasuredHeight();
        this.cropLeft = 0 + this.marginLeft;
        this.cropTop = 0 + this.marginTop;
        if (videoWidth > videoHeight) {
            // The box takes the area's full height when its width then still fits.
            if (videoWidth * getRectHeight() / videoHeight <= getRectWidth()) {
                this.cropBottom = viewHeight - this.marginBottom;
                // The width is measured from the left margin. For example, a 1920x1080 video in a
                // 900 px tall area gives 1920*900/1080 = 1600.
                this.cropRight = videoWidth * getRectHeight() / videoHeight + this.marginLeft;
            } else {
                // Here width is the limit: the box takes the full width and a scaled height. For
                // example, 1920x1080 in a 900x900 area gives 1080*900/1920 = 506 below the top
                // margin.
                this.cropRight = viewWidth - this.marginRight;
                this.cropBottom = videoHeight * getRectWidth() / videoWidth + this.marginTop;
            }
        } else if (videoWidth == videoHeight) {
            // A square video takes the area's shorter side on both axes.
            if (getRectWidth() >= getRectHeight()) {
                this.cropRight = getRectHeight() + this.marginLeft;
                this.cropBottom = this.marginTop + getRectHeight();
            } else {
                this.cropRight = getRectWidth() + this.marginLeft;
                this.cropBottom = getRectWidth() + this.marginTop;
            }
        } else {
            // This is the width at full area height. For example, 1080x1920 in a 900x1400 area
            // gives 1400*1080/1920 = 787, which is under 900, so the else branch uses it with the
            // full height.
            int fittedWidth = getRectHeight() * videoWidth / videoHeight;
            if (fittedWidth >= getRectWidth()) {
                this.cropRight = getRectWidth() + this.marginLeft;
                this.cropBottom = videoHeight * getRectWidth() / videoWidth + this.marginTop;
            } else {
                this.cropRight = fittedWidth + this.marginLeft;
                this.cropBottom = viewHeight - this.marginBottom;
            }
        }
        invalidate();
    }

    public int getBlurRadius() {
        return blurRadius;
    }

    public void setBlurRadius(int radius) {
        blurRadius = radius;
    }

    public void setScaleFactor(float factor) {
        scaleFactor = factor;
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // viewWidth is 0 only until updateCropRect, setVideoSize or a move event fills it. So only
        // a measure pass that comes first resets the rectangle, and later layout passes keep the
        // user's crop.
        if (viewWidth == 0) {
            updateCropRect();
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        cornerPaint.setStrokeWidth(borderStrokeWidth);
        canvas.drawRect(cropLeft, cropTop, cropRight, cropBottom, linePaint);

        if (bitmap != null) {
            canvas.drawBitmap(bitmap, null,
                    new Rect((int) cropLeft, (int) cropTop, (int) cropRight, (int) cropBottom),
                    cornerPaint);
        }

        float cropX = this.cropLeft;
        float cropY = this.cropTop;
        float cropX1 = this.cropRight;
        float cropY1 = this.cropBottom;

        linePaint.setStrokeWidth(2);
        // Grid lines sit at one and two thirds of each side. For example, a 600 px wide box gets
        // vertical lines at left+200 and left+400.
        float thirdWidth = (cropX1 - cropX) / 3.0f;
        canvas.drawLine(cropX + thirdWidth, cropY, cropX + thirdWidth, cropY1, linePaint);
        canvas.drawLine(cropX + (thirdWidth * 2.0f), cropY, cropX + (thirdWidth * 2.0f), cropY1, linePaint);

        float thirdHeight = (cropY1 - cropY) / 3.0f;
        canvas.drawLine(cropX, cropY + thirdHeight, cropX1, cropY + thirdHeight, linePaint);
        canvas.drawLine(cropX, cropY + (thirdHeight * 2.0f), cropX1, cropY + (thirdHeight * 2.0f), linePaint);

        cornerPaint.setStrokeWidth(cornerStrokeWidth);

        // Each horizontal bracket stroke reaches half a stroke width (integer division) past the
        // corner, so it covers the end of the vertical stroke and the corner is filled.
        canvas.drawLine(cropX - (cornerStrokeWidth /2), cropY, cropX + this.cornerLength, cropY, cornerPaint);
        canvas.drawLine(cropX, cropY, cropX, cropY + this.cornerLength, cornerPaint);

        canvas.drawLine(cropX1 + (cornerStrokeWidth /2), cropY, cropX1 - this.cornerLength, cropY, cornerPaint);
        canvas.drawLine(cropX1, cropY, cropX1, cropY + this.cornerLength, cornerPaint);

        canvas.drawLine(cropX, cropY1, cropX, cropY1 - this.cornerLength, cornerPaint);
        canvas.drawLine(cropX - (cornerStrokeWidth /2), cropY1, cropX + this.cornerLength, cropY1, cornerPaint);

        canvas.drawLine(cropX1 + (cornerStrokeWidth /2), cropY1, cropX1 - this.cornerLength, cropY1, cornerPaint);
        canvas.drawLine(cropX1, cropY1, cropX1, cropY1 - this.cornerLength, cornerPaint);

    }

    public int getRectHeight() {
        // Area height inside the margins, truncated to int. It is negative while viewHeight is
        // still 0.
        return (int) (viewHeight - marginTop - marginBottom);
    }

    public int getRectWidth() {
        return (int) (viewWidth - marginLeft - marginRight);
    }

    public float[] getCutArr() {
        // Returns left, top, right and bottom relative to the area's top-left corner, so a box at
        // the margins starts at 0,0. The values are view pixels, not video pixels.
        return new float[]{cropLeft - marginLeft, cropTop - marginTop, cropRight - marginLeft, cropBottom - marginTop};
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // Returning true for every event claims the gesture, so the MOVE and UP events that follow
        // the DOWN arrive here.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchX = event.getX();
                lastTouchY = event.getY();

                // A touch within cornerLength of an edge grabs that edge. When both are in reach,
                // left wins over right and top over bottom. A touch near a corner grabs two edges.
                if (Math.abs(cropLeft - lastTouchX) < this.cornerLength) {
                    dragLeft = true;
                } else if (Math.abs(cropRight - lastTouchX) < this.cornerLength) {
                    dragRight = true;
                }

                if (Math.abs( cropTop - lastTouchY) < this.cornerLength) {
                    dragTop = true;
                } else if (Math.abs(cropBottom - lastTouchY) < this.cornerLength) {
                    dragBottom = true;
                }

                // A touch away from every edge moves the whole box, even when it lands outside the
                // box.
                if (!dragLeft && !dragTop && !dragRight && !dragBottom) {
                    dragWhole = true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float x = event.getX();
                float y = event.getY();

                float dx = (x - lastTouchX);
                float dy = (y - lastTouchY);
                if (dragWhole) {

                    cropLeft += dx;
                    cropRight += dx;
                    cropTop += dy;
                    cropBottom += dy;
                    // Each axis is undone on its own, so a move blocked by a side margin still
                    // slides along the other axis.
                    if (cropLeft < this.marginLeft || cropRight > viewWidth - this.marginRight) {
                        cropLeft -= dx;
                        cropRight -= dx;
                    }
                    if (cropTop < this.marginTop || cropBottom > viewHeight - this.marginBottom) {
                        cropTop -= dy;
                        cropBottom -= dy;
                    }
                } else {

                    if (dragLeft) {
                        cropLeft += dx;
                        if (cropLeft < this.marginLeft) {
                            cropLeft = this.marginLeft;
                        }
                        // Keeps the width at least 2 * cornerLength. For example, with
                        // cornerLength 108 the left edge stops 216 px before the right edge.
                        if (cropLeft > cropRight - (cornerLength * 2)) {
                            cropLeft = cropRight - (cornerLength * 2);
                        }
                    } else if (dragRight) {
                        cropRight += dx;
                        if (cropRight > viewWidth - this.marginRight) {
                            cropRight = viewWidth - this.marginRight;
                        }
                        if (cropRight < cropLeft + (cornerLength * 2)) {
                            cropRight = cropLeft + (cornerLength * 2);
                        }
                    }
                    if (dragTop) {
                        cropTop += dy;
                        if (cropTop < this.marginTop) {
                            cropTop = this.marginTop;
                        }
                        if (cropTop > cropBottom - (cornerLength * 2)) {
                            cropTop = cropBottom - (cornerLength * 2);
                        }
                    } else if (dragBottom) {
                        cropBottom += dy;
                        if (cropBottom > viewHeight - this.marginBottom) {
                            cropBottom = viewHeight - this.marginBottom;
                        }
                        if (cropBottom < cropTop + (cornerLength * 2)) {
                            cropBottom = cropTop + (cornerLength * 2);
                        }
                    }
                }

                viewHeight = getMeasuredHeight();
                viewWidth = getMeasuredWidth();

                float rectWidth = this.cropRight - this.cropLeft;
                float rectHeight = this.cropBottom - this.cropTop;

                // Keep the video aspect ratio while an edge is being dragged
                if (videoWidth > 0 && !dragWhole) {
                    if (dragLeft || dragRight) {
                        // A horizontal drag sets the height from the width. Then the width is
                        // capped by the height left above the bottom margin, so the rectangle
                        // keeps the video ratio. For example, a 16:9 video and a width of 800
                        // give a height of 450.
                        cropBottom = cropTop + (rectWidth * videoHeight / videoWidth);

                        if (cropRight > cropLeft + ((viewHeight - this.marginBottom - cropTop) * videoWidth / videoHeight)) {
                            cropRight = cropLeft + ((viewHeight - this.marginBottom - cropTop) * videoWidth / videoHeight);
                        }
                    } else {
                        // A vertical drag sets the width from the height, then caps the height by
                        // the room left before the right margin. For example, a 16:9 video at
                        // height 450 gives a width of 800.
                        cropRight = cropLeft + (rectHeight * videoWidth / videoHeight);

                        if (cropBottom > cropTop + ((viewWidth - this.marginRight - cropLeft) * videoHeight / videoWidth)) {
                            cropBottom = cropTop + ((viewWidth - this.marginRight - cropLeft) * videoHeight / videoWidth);
                        }
                    }

                    // The minimum-size and margin clamps run again after the ratio step. Where a
                    // limit is hit, they take precedence over the ratio.
                    if (cropRight < this.cropLeft + cornerLength * 2) {
                        cropRight = this.cropLeft + cornerLength * 2;
                    }
                    if (cropBottom < this.cropTop + cornerLength * 2) {
                        cropBottom = this.cropTop + cornerLength * 2;
                    }
                    if (cropBottom > viewHeight - this.marginBottom) {
                        cropBottom = viewHeight - this.marginBottom;
                    }
                    if (cropTop < this.marginTop) {
                        cropTop = this.marginTop;
                    }
                    if (cropRight > viewWidth - this.marginRight) {
                        cropRight = viewWidth - this.marginRight;
                    }
                    if (cropLeft < this.marginLeft) {
                        cropLeft = this.marginLeft;
                    }
                }


                invalidate();
                lastTouchX = x;
                lastTouchY = y;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // ACTION_DOWN only sets flags, so all of them must be cleared here, or they would
                // mix into the next gesture.
                dragLeft = false;
                dragRight = false;
                dragTop = false;
                dragBottom = false;
                dragWhole = false;
                break;
        }
        return true;
    }

}
