/*
 * Binds Photo items to thumbnail cells that load through PickerSettings.imageEngine. The
 * constructor used decides where taps go: one sets selectListener and the other selectedListener,
 * leaving the other null. Taps report the cell's position at tap time.
 */
package app.evsalix;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.calrodor.blureditor.R;
import com.calrodor.blureditor.evsalix.models.album.entity.Photo;

import java.util.ArrayList;

import settings.PickerSettings;

/**
 * Video thumbnails: the gallery grid (taps go to a PhotoSelectListener) or the strip of picked
 * videos (taps go to a SelectedPhotoListener).
 */
public final class PhotoAdapter extends RecyclerView.Adapter<PhotoAdapter.PhotoViewHolder> {
    /**
     * The caller's list is kept, not copied, so later changes to it need a notify call before the
     * view shows them.
     */
    public final ArrayList<Photo> photos;
    public final LayoutInflater inflater;
    public final PhotoSelectListener selectListener;
    public final SelectedPhotoListener selectedListener;

    public PhotoAdapter(Context context, ArrayList<Photo> photos, PhotoSelectListener listener) {
        this.photos = photos;
        this.inflater = LayoutInflater.from(context);
        this.selectListener = listener;
        // Exactly one of the two listeners is non-null, and onBindViewHolder relies on that to
        // pick which one to call.
        this.selectedListener = null;
    }

    public PhotoAdapter(Context context, ArrayList<Photo> photos, SelectedPhotoListener listener) {
        this.photos = photos;
        this.inflater = LayoutInflater.from(context);
        this.selectListener = null;
        this.selectedListener = listener;
    }

    @Override
    public int getItemCount() {
        return photos.size();
    }

    @Override
    public PhotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PhotoViewHolder(inflater.inflate(R.layout.item_rv_photos_easy_photos, parent, false));
    }

    @Override
    public void onBindViewHolder(PhotoViewHolder holder, int position) {
        Photo photo = photos.get(position);
        PickerSettings.imageEngine.loadImage(holder.photo.getContext(), photo.uri, holder.photo);
        // Set again on every bind, replacing the listener left from the cell's previous item.
        holder.itemView.setOnClickListener(v -> {
            // The position is read when the tap happens, so after inserts or removals it is the
            // current index, not the one from bind time; NO_POSITION, as during a removal, makes
            // the tap do nothing.
            int p = holder.getAdapterPosition();
            if (p == RecyclerView.NO_POSITION) {
                return;
            }
            if (selectListener != null) {
                selectListener.onPhotoSelected(p);
            } else {
                // In strip mode a tap removes the picked video at that position.
                selectedListener.removeSelectedPhoto(p);
            }
        });
    }

    public static final class PhotoViewHolder extends RecyclerView.ViewHolder {
        public final ImageView photo;

        public PhotoViewHolder(View itemView) {
            super(itemView);
            photo = itemView.findViewById(R.id.iv_photo);
        }
    }
}
