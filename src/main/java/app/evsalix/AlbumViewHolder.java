/*
 * Holds the views of one album row, looked up by id once when the row is inflated, so binding
 * fills them without searching the layout again; a layout lacking one of these ids leaves that
 * field null.
 */
package app.evsalix;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.calrodor.blureditor.R;

public final class AlbumViewHolder extends RecyclerView.ViewHolder {

    public final ImageView cover;
    public final ImageView selectedIcon;
    public final TextView albumName;
    public final TextView photosCount;
    /**
     * AlbumAdapter reads and sets this view's padding.
     */
    public final ConstraintLayout root;

    public AlbumViewHolder(View itemView) {
        super(itemView);
        cover = itemView.findViewById(R.id.iv_album_cover);
        albumName = itemView.findViewById(R.id.tv_album_name);
        photosCount = itemView.findViewById(R.id.tv_album_photos_count);
        selectedIcon = itemView.findViewById(R.id.iv_selected);
        root = itemView.findViewById(R.id.m_root_view);
    }
}
