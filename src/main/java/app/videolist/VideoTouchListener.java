/*
 * Opens a video when a row of the list is tapped. Every touch over a row is fed to a
 * GestureDetector whose LongPressListener returns true on a single tap-up. When the detector
 * reports that, the row's adapter position picks a VideoItem from the MyVideo activity held as the
 * listener's target. PlayVideoActivity is then started with the item's path, or a toast is shown
 * if the file is gone. Interception is never claimed, so the RecyclerView goes on scrolling and
 * handling the touch itself.
 */
package app.videolist;

import android.content.Context;
import android.content.Intent;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.calrodor.blureditor.myvideo.MyVideo;
import com.calrodor.blureditor.playvideo.PlayVideoActivity;

import java.io.File;

import app.evsalix.MultiCallback;

import throttle.TagThrottle;

public final class VideoTouchListener implements RecyclerView.OnItemTouchListener {
    public final GestureDetector gestureDetector;
    public final MultiCallback listener;

    public VideoTouchListener(Context context, RecyclerView recyclerView, MultiCallback listener) {
        this.listener = listener;
        this.gestureDetector = new GestureDetector(context, new LongPressListener(recyclerView, listener));
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
        View child = recyclerView.findChildViewUnder(motionEvent.getX(), motionEvent.getY());
        // The detector only sees events over a row, and only when a listener exists, because the
        // checks short-circuit before onTouchEvent.
        if (child != null && this.listener != null && this.gestureDetector.onTouchEvent(motionEvent)) {
            RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(child);
            RecyclerView ownerRecyclerView;
            int position;
            if (holder != null && (ownerRecyclerView = recyclerView) != null) {
                position = ownerRecyclerView.getChildAdapterPosition(holder.itemView);
            } else {
                position = -1;
            }
            // Skipped while TagThrottle reports the "MyVideo" tag as throttled, so quick repeated
            // taps can be ignored.
            if (!TagThrottle.isThrottled("MyVideo")) {
                VideoItem videoItem = (VideoItem) ((MyVideo) this.listener.target).videoList.get(position);
                // The file may have been removed since the list was loaded, so its presence is
                // checked before playing.
                if (new File(videoItem.path).exists()) {
                    Intent intent = new Intent((MyVideo) this.listener.target, PlayVideoActivity.class);
                    intent.putExtra("video_path", videoItem.path);
                    ((MyVideo) this.listener.target).startActivity(intent);
                } else {
                    Toast.makeText(((MyVideo) this.listener.target).getApplicationContext(), "file does not exist !..", Toast.LENGTH_LONG).show();
                }
            }
        }
        // Always false, so the RecyclerView never routes the rest of the gesture to this listener
        // and scrolling continues.
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
    }
}
