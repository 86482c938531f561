/*
 * Pulls ten evenly spaced frames from a video file on a background thread, scales each to 120x120
 * and publishes them one by one. On the UI thread, onProgressUpdate appends each thumbnail to the
 * ThumbnailStore of a DurView reached through the listener's target, so thumbnails appear while
 * extraction goes on.
 */
package app.videocrop.listeners;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.AsyncTask;

import app.evsalix.MultiCallback;
import app.widgets.ThumbnailStore;

import com.calrodor.blureditor.videocrop.DurView;

public final class FrameExtractTask extends AsyncTask {
    public final String path;
    public final int frameCount = 10;
    public final int frameWidth = 120;
    public final int frameHeight = 120;
    public final MultiCallback listener;

    public FrameExtractTask(String path, MultiCallback listener) {
        super();
        this.path = path;
        this.listener = listener;
    }

    public Object doInBackground(Object... params) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();

        try {
            retriever.setDataSource(this.path);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            // Duration is read in milliseconds, frames are fetched in microseconds
            long durationUs = Long.parseLong(duration) * 1000L;
            // durationUs is a multiple of 1000, so step divides it exactly and the loop yields ten
            // frames: 5000 ms gives a step of 500,000 µs and times 0 to 4,500,000. A duration of 0
            // yields none.
            long step = durationUs / (long) this.frameCount;

            for (long timeUs = 0L; timeUs < durationUs; timeUs += step) {
                Bitmap frame = retriever.getFrameAtTime(timeUs, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                Bitmap thumbnail = Bitmap.createScaledBitmap(frame, this.frameWidth, this.frameHeight, false);
                frame.recycle();
                this.publishProgress(thumbnail);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                retriever.release();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        return null;
    }

    public void onPostExecute(Object result) {
    }

    public void onProgressUpdate(Object... values) {
        if (this.listener != null) {
            Bitmap thumbnail = (Bitmap) values[0];
            DurView view = (DurView) ((androidx.appcompat.widget.ViewUpdateRunnable) ((TaskRunnable) listener.target).payload).value;
            // The index is taken before the add, so notifyItemInserted gets the new item's
            // position.
            int index = view.thumbnailStore.nextIndex();
            ThumbnailStore store = view.thumbnailStore;
            store.items.add(thumbnail);
            store.notifyItemInserted(index);
        }

    }
}
