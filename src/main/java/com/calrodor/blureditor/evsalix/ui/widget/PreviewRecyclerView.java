package com.calrodor.blureditor.evsalix.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView that stops taking over a gesture once a second finger goes down, so its children
 * keep receiving the multi-touch events.
 */
public class PreviewRecyclerView extends RecyclerView {
    public boolean touchInProgress;

    public PreviewRecyclerView(Context context) {
        super(context);
    }

    public PreviewRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PreviewRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent e) {
        // The flag is also tracked here because onInterceptTouchEvent is no longer called once
        // this view owns the gesture. ACTION_UP or ACTION_CANCEL clears it, so it stays set until
        // the last finger lifts or the gesture is taken away.
        final int action = e.getActionMasked();
        switch (action) {
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                touchInProgress = false;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                touchInProgress = true;
                break;
        }

        return super.dispatchTouchEvent(e);
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent e) {
        final int action = e.getActionMasked();
        switch (action) {
            case MotionEvent.ACTION_UP:
                touchInProgress = false;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                touchInProgress = true;
                break;
        }

        // ignore swipes when more than one finger is pressed
        if (touchInProgress) {
            // Returning false leaves the events with the children instead of scrolling the list.
            return false;
        }

        return super.onInterceptTouchEvent(e);
    }
}
