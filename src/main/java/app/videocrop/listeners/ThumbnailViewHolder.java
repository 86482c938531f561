/*
 * RecyclerView holder whose item view is the ImageView itself, kept in a field for binding
 * thumbnails.
 */
package app.videocrop.listeners;

import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

public final class ThumbnailViewHolder extends RecyclerView.ViewHolder{
    public final ImageView thumbnail;
    public ThumbnailViewHolder(ImageView thumbnail) {
        super(thumbnail);
        this.thumbnail = thumbnail;
    }
}
