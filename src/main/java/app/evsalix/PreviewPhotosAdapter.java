/*
 * Binds preview pages for a list of Photo items. A frame taller than three times its width is
 * decoded from the file's first frame, on the bind thread, and shown in the long-image view.
 * Otherwise, or if decoding fails, the photo view loads the URI through the image engine. Each
 * bind also attaches state and click listeners built on this adapter, a play button that hands the
 * URI to another app, and a delete button carrying the URI, path and bind position.
 */
package app.evsalix;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.calrodor.blureditor.R;
import com.calrodor.blureditor.evsalix.models.album.entity.Photo;
import com.calrodor.blureditor.evsalix.ui.PreviewActivity;
import com.davemorrissey.labs.subscaleview.ImageSource;

import java.util.ArrayList;

import settings.PickerSettings;

/**
 * Pages of the preview: a video's picture in a photo view, or for a tall frame (height over three
 * widths) a zoomable long image, with a play button and a delete button.
 */
public final class PreviewPhotosAdapter extends RecyclerView.Adapter<LongPhotoViewHolder> {
    public final ArrayList<Photo> photos;
    public final LayoutInflater inflater;
    public final PreviewActivity listener;

    public PreviewPhotosAdapter(Context context, ArrayList<Photo> photos, PreviewActivity listener) {
        this.photos = photos;
        this.inflater = LayoutInflater.from(context);
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return photos.size();
    }

    @Override
    public LongPhotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new LongPhotoViewHolder(inflater.inflate(R.layout.item_preview_photo_easy_photos, parent, false));
    }

    @Override
    public void onBindViewHolder(LongPhotoViewHolder holder, int position) {
        Photo photo = photos.get(position);
        // A 1080 x 4000 video takes the long path because 4000 > 3240, while 1080 x 1920 does not;
        // a width of 0 makes any positive height qualify.
        Bitmap frame = photo.height > photo.width * 3 ? firstFrame(photo.filePath) : null;
        // A null frame from a failed decode falls back to the photo view, so the page still shows
        // the video's picture.
        if (frame != null) {
            holder.photoView.setVisibility(View.GONE);
            holder.longPhoto.setVisibility(View.VISIBLE);
            holder.longPhoto.setImage(ImageSource.bitmap(frame));
        } else {
            holder.longPhoto.setVisibility(View.GONE);
            holder.photoView.setVisibility(View.VISIBLE);
            PickerSettings.imageEngine.loadImage(holder.photoView.getContext(), photo.uri, holder.photoView);
        }
        holder.longPhoto.setOnStateChangedListener(new ImageStateListener(this));
        holder.longPhoto.setOnClickListener(new PreviewToggleClickListener(this));
        holder.photoView.setOnClickListener(new PreviewActionClickListener(this));
        holder.playButton.setOnClickListener(v -> {
            Intent play = new Intent(Intent.ACTION_VIEW).setDataAndType(photo.uri, "video/*")
                    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            v.getContext().startActivity(play);
        });
        // The position passed is the one from bind time, not read again at tap time as
        // PhotoAdapter does.
        holder.itemView.findViewById(R.id.btn_delete)
                .setOnClickListener(new DeleteVideoClickListener(this, photo.uri, photo.filePath, position));
    }

    /**
     * Returns the frame at time 0, or null when setDataSource or getFrameAtTime throws a
     * RuntimeException; getFrameAtTime can also return null by itself.
     */
    private static Bitmap firstFrame(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            return retriever.getFrameAtTime(0);
        } catch (RuntimeException e) {
            return null;
        } finally {
            // Release sits in its own try, so an exception there does not replace the value
            // already being returned.
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }
}
