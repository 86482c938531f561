package app.widgets;

import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.videocrop.listeners.ThumbnailViewHolder;

import java.util.ArrayList;

/**
 * The trim bar's strip of thumbnails: frames arrive one by one (FrameExtractTask) and each fills
 * a tenth of the strip's width.
 */
public final class ThumbnailStore extends RecyclerView.Adapter<ThumbnailViewHolder> {
    public final ArrayList<Bitmap> items = new ArrayList<>();

    /** Position the next thumbnail will take. */
    public int nextIndex() {
        // Equals the count, because the next thumbnail goes on the end.
        return items.size();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public ThumbnailViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView image = new ImageView(parent.getContext());
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // A cell is a tenth of the parent's width: a 1080 px strip gives 108 px cells. Before
        // layout the parent's width is 0, and so is the cell's.
        image.setLayoutParams(new ViewGroup.LayoutParams(parent.getWidth() / 10, ViewGroup.LayoutParams.MATCH_PARENT));
        return new ThumbnailViewHolder(image);
    }

    @Override
    public void onBindViewHolder(ThumbnailViewHolder holder, int position) {
        // position must be below items.size(), or get throws.
        holder.thumbnail.setImageBitmap(items.get(position));
    }
}
