/*
 * Draws a track inset by the thumb radius at both ends, the span between the thumbs in white (dark
 * grey while blocked), and a red marker at playPosition while playing. Values 0..maxValue map
 * linearly onto the inset track, and onDraw recomputes both thumb offsets from the progress values
 * each frame, so those values are what counts. A touch takes the nearer thumb and moves it through
 * setLeftProgress or setRightProgress, which keep the thumbs progressMinDiff apart and report to
 * the listener; while sliceBlocked, touches are consumed and ignored.
 */
package com.calrodor.blureditor.videoblur.customlayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Trim bar of the blur-background editor: a track with a left and a right thumb that mark the
 * slice to export, and a marker that follows playback inside the slice.
 */
public class VideoSliceSeekBar extends View {

    /** Told the left and right thumb values (0..maxValue) after every change. */
    public interface SeekBarChangeListener {
        void seekBarValueChanged(int leftThumb, int rightThumb);
    }

    /**
     * Until set, the range is 0..100 with the whole of it selected.
     */
    public int maxValue = 100;
    public int progressMinDiff = 0;
    public int leftProgress = 0;
    public int rightProgress = 100;
    public float leftOffset;
    public float rightOffset;
    public boolean dragging;
    /**
     * Nothing in this class sets playing or playPosition; playPosition is in pixels, as
     * toPlayPosition returns.
     */
    public boolean playing;
    public float playPosition;
    public boolean sliceBlocked;
    /**
     * 0 means no thumb, 1 the left one and 2 the right one.
     */
    public int selectedThumb;
    public final int thumbRadius;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public SeekBarChangeListener listener;

    public VideoSliceSeekBar(Context context) {
        this(context, null);
    }

    public VideoSliceSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Ten density-independent pixels: at density 3 the radius is 30 px.
        thumbRadius = (int) (10 * getResources().getDisplayMetrics().density);
    }

    public void setSeekBarChangeListener(SeekBarChangeListener listener) {
        this.listener = listener;
    }

    public void setMaxValue(int maxValue) {
        // Only the maximum changes; the progress values are kept and the offsets follow on the
        // next draw.
        this.maxValue = maxValue;
    }

    public void setProgressMinDiff(int progressMinDiff) {
        this.progressMinDiff = progressMinDiff;
    }

    public int getLeftProgress() {
        return leftProgress;
    }

    public int getRightProgress() {
        return rightProgress;
    }

    public void setLeftProgress(int progress) {
        // A value that would come closer than progressMinDiff to the right thumb is dropped: with
        // right at 80 and a gap of 10, 75 is ignored and 70 taken. The listener is told either
        // way.
        if (progress <= rightProgress - progressMinDiff) {
            leftProgress = Math.max(0, progress);
            leftOffset = progressToOffset(leftProgress);
        }
        notifyChange();
        invalidate();
    }

    public void setRightProgress(int progress) {
        if (progress >= leftProgress + progressMinDiff) {
            // Mirrors the left thumb: values above maxValue are clamped to it.
            rightProgress = Math.min(maxValue, progress);
            rightOffset = progressToOffset(rightProgress);
        }
        notifyChange();
        invalidate();
    }

    public void setSliceBlocked(boolean blocked) {
        sliceBlocked = blocked;
        invalidate();
    }

    public int trackWidth() {
        // Never below 1, so offsetToProgress never divides by zero on an unmeasured view.
        return Math.max(1, getWidth() - 2 * thumbRadius);
    }

    /** Thumb position in pixels for a value. */
    public float progressToOffset(int progress) {
        // A 260 px view with a 30 px radius has a 200 px track, so 25 of 100 lands at 30 + 50 = 80
        // px.
        return thumbRadius + (maxValue <= 0 ? 0 : (float) trackWidth() * progress / maxValue);
    }

    /** Marker position in pixels for a playback position. */
    public float toPlayPosition(int position) {
        return progressToOffset(position);
    }

    public int offsetToProgress(float offset) {
        // The inverse of progressToOffset, clamped: 80 px gives 50 / 200 = 0.25, rounded to 25; a
        // touch left of the inset gives 0.
        float fraction = (offset - thumbRadius) / trackWidth();
        return Math.round(Math.max(0f, Math.min(1f, fraction)) * maxValue);
    }

    public void notifyChange() {
        if (listener != null) {
            listener.seekBarValueChanged(leftProgress, rightProgress);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Offsets depend on the width, so they are recomputed whenever it changes.
        leftOffset = progressToOffset(leftProgress);
        rightOffset = progressToOffset(rightProgress);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cy = getHeight() / 2f;
        leftOffset = progressToOffset(leftProgress);
        rightOffset = progressToOffset(rightProgress);
        paint.setStrokeWidth(thumbRadius / 2f);
        paint.setColor(Color.GRAY);
        canvas.drawLine(thumbRadius, cy, getWidth() - thumbRadius, cy, paint);
        paint.setColor(sliceBlocked ? Color.DKGRAY : Color.WHITE);
        canvas.drawLine(leftOffset, cy, rightOffset, cy, paint);
        paint.setColor(Color.YELLOW);
        canvas.drawCircle(leftOffset, cy, thumbRadius, paint);
        canvas.drawCircle(rightOffset, cy, thumbRadius, paint);
        if (playing) {
            paint.setColor(Color.RED);
            canvas.drawLine(playPosition, 0, playPosition, getHeight(), paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true keeps the gesture from reaching the parent while the slice is blocked.
        if (sliceBlocked) {
            return true;
        }
        float x = event.getX();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Ties go to the left thumb, so with both at one spot a touch always takes the
                // left one.
                selectedThumb = Math.abs(x - leftOffset) <= Math.abs(x - rightOffset) ? 1 : 2;
                dragging = true;
                // fall through: the thumb follows the finger from the first touch
            case MotionEvent.ACTION_MOVE:
                if (selectedThumb == 1) {
                    setLeftProgress(offsetToProgress(x));
                } else if (selectedThumb == 2) {
                    setRightProgress(offsetToProgress(x));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Cleared so that a later move without a fresh down moves no thumb.
                selectedThumb = 0;
                dragging = false;
                invalidate();
                return true;
            default:
                return true;
        }
    }
}
