/*
 * Draws a cover bitmap stretched to the frame size held in static fields of
 * BlurColorVideoActivity, and keeps a cut rectangle inset from the view edges by fixed margins.
 * getCutArr reports that rectangle relative to the top-left margin corner. Styled attributes set
 * the blur radius, scale factor, target view id, sub-area flag and refresh interval. On attach the
 * view finds the target view and, depending on the interval, either schedules a repeating
 * BlurRefreshTimerTask or adds a global layout listener. On detach it cancels the timer, removes
 * the listener and clears pending handler messages; updateCutBounds runs from onMeasure while
 * viewWidth is still 0.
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
import android.view.View;

import com.calrodor.blureditor.R;
import com.calrodor.blureditor.videoblur.BlurColorVideoActivity;

import app.blur.listeners.BlurRefreshTimerTask;

import listeners.GlobalLayoutListener;

import java.util.Timer;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import attrs.CropStyleables;

public class CutBlurSquareView
        extends View {

    public static final int ZERO_CONSTANT = 0;


    /**
     * readAttributes sets these to 30dp on the left, right and top and 80dp at the bottom, each
     * truncated to whole pixels.
     */
    public float leftMargin;
    public float rightMargin;
    public float topMargin;
    public float bottomMargin;

    /**
     * These are edges in view pixel coordinates, set to the full inset area by updateCutBounds.
     */
    public float cutLeft;
    public float cutRight;
    public float cutTop;
    public float cutBottom;

    /**
     * onDraw draws nothing while this is null.
     */
    public Bitmap bitmap;
    public Paint strokePaint;

    //模糊相关
    public int blurRadius = 50;
    public float scaleFactor = 5;
    public boolean cropSubArea;

    //模糊刷新间隔
    public int refreshIntervalMs = 10;
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    //模糊刷新定时器
    public Timer refreshTimer;
    public GlobalLayoutListener layoutListener;

    /**
     * A viewWidth of 0 means the bounds have not been computed yet; onMeasure checks this.
     */
    public int viewWidth, viewHeight;
    /**
     * A targetViewId of 0 means no target; onAttachedToWindow resolves a nonzero id into
     * targetView.
     */
    public int targetViewId;
    public View targetView;


    public CutBlurSquareView(Context context) {
        super(context);
        this.readAttributes(null);
    }

    /**
     * Only this constructor makes the view focusable and focusable in touch mode.
     */
    public CutBlurSquareView(Context context, final AttributeSet attrs) {
        super(context, attrs);
        this.setFocusable(true);
        this.setFocusableInTouchMode(true);
        this.readAttributes(attrs);
    }

    public CutBlurSquareView(Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.readAttributes(attrs);
    }

    /**
     * Attribute indices 0..4 follow CropStyleables.CUT_BLUR_VIEW. Defaults are radius 50, scale 5, no
     * target, no sub-area and interval 0. Interval 0 selects the layout-listener path instead of
     * the timer.
     */
    public final void readAttributes(final AttributeSet attrs) {

        if (attrs != null) {
            final TypedArray attributes = this.getContext().obtainStyledAttributes(attrs, CropStyleables.CUT_BLUR_VIEW, ZERO_CONSTANT, ZERO_CONSTANT);
            try {
                blurRadius = attributes.getInteger(0, 50);
                scaleFactor = attributes.getFloat(2, 5.0f);
                targetViewId = attributes.getResourceId(3, ZERO_CONSTANT);
                cropSubArea = attributes.getBoolean(1, false);
                refreshIntervalMs =
                        attributes.getInteger(4, ZERO_CONSTANT);
            } finally {
                attributes.recycle();
            }
        }

        this.leftMargin = (int) this.getResources().getDimension(R.dimen.dp30);
        this.rightMargin = (int) this.getResources().getDimension(R.dimen.dp30);
        this.topMargin = (int) this.getResources().getDimension(R.dimen.dp30);
        this.bottomMargin = (int) this.getResources().getDimension(R.dimen.dp80);

        this.strokePaint = new Paint();
        this.strokePaint.setAntiAlias(true);
        this.strokePaint.setColor(Color.WHITE);
        this.strokePaint.setStyle(Paint.Style.STROKE);
    }


    /**
     * update size
     */
    public final void updateCutBounds() {
        // For example, width 1080 with 90 px side margins gives cutLeft 90 and cutRight 990.
        // Height works the same way with the top and bottom margins.
        viewWidth = this.getMeasuredWidth();
        viewHeight = this.getMeasuredHeight();

        cutLeft = leftMargin;
        cutRight = viewWidth - rightMargin;
        cutTop = topMargin;
        cutBottom = viewHeight - bottomMargin;
    }

    public int getRectHeight() {
        // This is the height between the top and bottom margins, matching the span from cutTop to
        // cutBottom right after updateCutBounds.
        return (int) (viewHeight - topMargin - bottomMargin);
    }

    public int getRectWidth() {
        return (int) (viewWidth - leftMargin - rightMargin);
    }

    public int getBlurRadius() {
        return blurRadius;
    }

    public void setBlurRadius(int blurRadius) {
        this.blurRadius = blurRadius;
    }

    //返回左，上，右，下
    public float[] getCutArr() {
        // Offsets are relative to (leftMargin, topMargin). Right after updateCutBounds the result
        // is {0, 0, getRectWidth(), getRectHeight()}.
        float[] point = new float[4];
        point[0] = this.cutLeft - this.leftMargin;
        point[1] = this.cutTop - this.topMargin;
        point[2] = this.cutRight - this.leftMargin;
        point[3] = this.cutBottom - this.topMargin;
        return point;
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (targetViewId != ZERO_CONSTANT) {
            // The lookup goes through the root view, so the target can be anywhere in the window's
            // hierarchy.
            targetView = this.getRootView().findViewById(targetViewId);
        }
        // Without a target, neither the timer nor the listener is set up.
        if (targetView == null) {
            Log.e("BlurLayout", "target view is null");
            return;
        }
        if (refreshIntervalMs > 0) {
            // An existing timer is cancelled before it is replaced, so only one schedule runs. The
            // task runs at once and then every refreshIntervalMs milliseconds on the timer's
            // thread.
            synchronized (this) {
                if (refreshTimer != null) {
                    refreshTimer.cancel();
                }
                refreshTimer = new Timer();
                refreshTimer.schedule(
                        new BlurRefreshTimerTask(
                                this, 1),
                        0,
                        refreshIntervalMs);
            }
        } else {
            // An interval of 0 or less uses layout callbacks from the target view instead of a
            // timer.
            layoutListener = new GlobalLayoutListener(9, this);
            targetView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        synchronized (this) {
            if (refreshTimer != null) {
                refreshTimer.cancel();
            }
        }
        // Like the timer, the layout listener stops here: it is taken off the window's observer,
        // which holds it, and the next attach adds it again.
        if (layoutListener != null) {
            getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
            layoutListener = null;
        }
        // Clears any posted callbacks or messages still queued on this view's handler.
        this.getHandler().removeCallbacksAndMessages(null);
    }

    @Override
    public final void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        // 绘制封面bitmap
        if (this.bitmap != null) {
            // The destination rect comes from the static frame size, not this view's size. A null
            // source rect draws the whole bitmap scaled into it.
            float coverWidth = BlurColorVideoActivity.mainFrameWidth;
            float coverHeight = BlurColorVideoActivity.mainFrameHeight;
            if (bitmap != null) {
                canvas.drawBitmap(bitmap,
                        null,
                        new Rect(
                                0,
                                0,
                                (int) coverWidth,
                                (int) coverHeight
                        ),
                        strokePaint);
            }
        }
    }


    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Bounds are computed only while viewWidth is 0, so later size changes do not move the cut
        // rectangle.
        if (viewWidth == 0) {
            updateCutBounds();
        }
    }

    public void setScaleFactor(float scaleFactor) {
        this.scaleFactor = scaleFactor;
    }

    public void setCropSubArea(boolean cropSubArea) {
        this.cropSubArea = cropSubArea;
    }
}
