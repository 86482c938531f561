/*
 * Holds the name text, description text and thumbnail image views of one row inflated by
 * VideoListAdapter, looked up once at construction so each bind reuses them.
 */
package app.videolist;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calrodor.blureditor.R;

public final class VideoViewHolder extends RecyclerView.ViewHolder {
    public final TextView nameText;
    public final TextView descText;
    public final ImageView thumbnailView;

    public VideoViewHolder(View itemView) {
        super(itemView);
        nameText = itemView.findViewById(R.id.tv_videoName);
        descText = itemView.findViewById(R.id.tv_item_file_list_desc);
        thumbnailView = itemView.findViewById(R.id.iv_item_file_select_left);
    }
}
