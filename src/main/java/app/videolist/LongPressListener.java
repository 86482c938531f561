/*
 * Gesture callbacks for the GestureDetector in VideoTouchListener. A long press finds the row
 * under the finger and its adapter position, going ahead only when a row, a listener and a view
 * holder are all present.
 */
package app.videolist;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.evsalix.MultiCallback;

public final class LongPressListener extends GestureDetector.SimpleOnGestureListener {

    public final MultiCallback listener;
    public final RecyclerView recyclerView;

    public LongPressListener(RecyclerView recyclerView, MultiCallback listener) {
        this.recyclerView = recyclerView;
        this.listener = listener;
    }

    @Override
    public void onLongPress(MotionEvent motionEvent) {
        RecyclerView.ViewHolder holder;
        View child = this.recyclerView.findChildViewUnder(motionEvent.getX(), motionEvent.getY());
        if (!(child == null || this.listener == null || (holder = this.recyclerView.getChildViewHolder(child)) == null)) {
            RecyclerView recyclerView = this.recyclerView;
            if (recyclerView != null) {
                recyclerView.getChildAdapterPosition(holder.itemView);
            }
        }
    }

    @Override
    public boolean onSingleTapUp(MotionEvent motionEvent) {
        // Returning true makes GestureDetector.onTouchEvent return true for the up event of a tap,
        // which is what VideoTouchListener treats as a row tap.
        return true;
    }
}
