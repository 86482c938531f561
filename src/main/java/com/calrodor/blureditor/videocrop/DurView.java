package com.calrodor.blureditor.videocrop;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.videocrop.listeners.RangeChangeListener;
import app.videocrop.listeners.TaskRunnable;
import app.videocrop.listeners.VideoInfo;
import app.widgets.ThumbnailStore;

/**
 * The trim bar under an editor's video: a strip of thumbnails with a handle at each end. Moving a
 * handle reports its time (onTimeChanged, so the preview follows it) and, when let go, the chosen
 * range in milliseconds (onRangeChanged(start, end)).
 */
public class DurView extends FrameLayout {
    public final ThumbnailStore thumbnailStore;
    public final RecyclerView thumbnailList;
    public RangeChangeListener rangeChangeListener;
    public VideoInfo mediaFileInfo;
    public long duration;
    public float leftX;
    /**
     * -1 marks a right handle that has not been placed. onSizeChanged then puts it at the full
     * width.
     */
    public float rightX = -1;
    public int draggedHandle;
    public final float handleWidth;
    public final Paint handlePaint = new Paint();
    public final Paint shadePaint = new Paint();

    public DurView(Context context) {
        this(context, null);
    }

    public DurView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        handleWidth = 12 * getResources().getDisplayMetrics().density;
        handlePaint.setColor(Color.WHITE);
        handlePaint.setStrokeWidth(handleWidth / 3);
        // Black at alpha 0x99, about 60% opaque.
        shadePaint.setColor(0x99000000);
        thumbnailStore = new ThumbnailStore();
        thumbnailList = new RecyclerView(context);
        thumbnailList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        thumbnailList.setAdapter(thumbnailStore);
        addView(thumbnailList, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setRangeChangeListener(RangeChangeListener listener) {
        rangeChangeListener = listener;
    }

    /**
     * Shows a video: the handles go to both ends of the whole clip and the thumbnails are
     * extracted in the background (TaskRunnable kind 2).
     */
    public void setMediaFileInfo(VideoInfo info) {
        mediaFileInfo = info;
        duration = info.durationMs;
        leftX = 0;
        // Before layout the width is 0. The first onSizeChanged (oldw 0) then spreads the handles
        // over the full width.
        rightX = getWidth();
        invalidate();
        new TaskRunnable(2, new androidx.appcompat.widget.ViewUpdateRunnable(info, 0, this)).run();
    }

    public int timeAt(float x) {
        // Example: on a 1000 px bar, a 60000 ms clip and x 250 give 15000 ms. A bar of zero width
        // gives 0.
        return getWidth() == 0 ? 0 : (int) (x * duration / getWidth());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Handles keep their times when the bar is resized; a fresh bar spans the whole width.
        leftX = oldw == 0 ? 0 : leftX * w / oldw;
        // Example: a width change from 500 to 1000 moves a handle at 300 to 600. A negative rightX
        // also counts as not yet placed.
        rightX = oldw == 0 || rightX < 0 ? w : rightX * w / oldw;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Every touch comes to this view, so the thumbnail list never scrolls by itself.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The nearer handle is taken, if the touch is within two handle widths of it.
                float toLeft = Math.abs(x - leftX);
                float toRight = Math.abs(x - rightX);
                draggedHandle = Math.min(toLeft, toRight) > handleWidth * 2 ? 0 : toLeft <= toRight ? 1 : 2;
                // A touch far from both handles returns false, so the rest of that gesture is not
                // delivered here.
                return draggedHandle != 0;
            case MotionEvent.ACTION_MOVE:
                if (draggedHandle == 1) {
                    // The handles stay at least two handle widths apart and inside the bar.
                    // Example: with handleWidth 36 px and rightX 800, leftX is at most 728.
                    leftX = Math.max(0, Math.min(x, rightX - handleWidth * 2));
                    report(leftX);
                } else if (draggedHandle == 2) {
                    rightX = Math.min(getWidth(), Math.max(x, leftX + handleWidth * 2));
                    report(rightX);
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The range, in ms, is reported only when a handle drag ends, not on a touch that
                // took no handle.
                if (draggedHandle != 0 && rangeChangeListener != null) {
                    rangeChangeListener.onRangeChanged(timeAt(leftX), timeAt(rightX));
                }
                draggedHandle = 0;
                return true;
            default:
                return true;
        }
    }

    private void report(float x) {
        if (rangeChangeListener != null) {
            rangeChangeListener.onTimeChanged(timeAt(x));
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The overlay is drawn after the children, so the shade and the handles cover the
        // thumbnails.
        super.dispatchDraw(canvas);
        int h = getHeight();
        // The parts outside the range are shaded, the range is framed and the handles drawn.
        canvas.drawRect(0, 0, leftX, h, shadePaint);
        canvas.drawRect(rightX, 0, getWidth(), h, shadePaint);
        canvas.drawLine(leftX, 0, rightX, 0, handlePaint);
        canvas.drawLine(leftX, h, rightX, h, handlePaint);
        // Each handle is drawn inside the range, against its edge.
        canvas.drawRect(leftX, 0, leftX + handleWidth, h, handlePaint);
        canvas.drawRect(rightX - handleWidth, 0, rightX, h, handlePaint);
    }
}
