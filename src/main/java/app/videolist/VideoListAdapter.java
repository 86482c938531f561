/*
 * RecyclerView adapter that shows the video list it is given, keeping that list by reference so
 * later additions appear once the adapter is notified. Each row inflates a layout into a
 * VideoViewHolder. It is then bound with the name, a description that joins the duration text with
 * a readable file size from getVideoFileSize, and a center-cropped Glide thumbnail.
 */
package app.videolist;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.calrodor.blureditor.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import okio.FileUtils;

public final class VideoListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final List items;

    public VideoListAdapter(ArrayList videoList) {
        this.items = videoList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_file_list_mygallerydata, parent, false);
        return new VideoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Entries must be VideoItem objects; anything else fails this cast.
        VideoItem item = (VideoItem) items.get(position);
        VideoViewHolder vh = (VideoViewHolder) holder;
        ImageView thumbnail = vh.thumbnailView;
        vh.nameText.setText(item.displayName);
        // Produces text such as " 01:02:05   |   12.50MB".
        vh.descText.setText(" " + item.durationText + "   |   " + getVideoFileSize(item.path));
        // The extension after the last dot (the whole path when it has none); it is never used.
        String extension = item.path.substring(item.path.lastIndexOf(".") + 1);
        // A Glide failure here is swallowed, leaving the row without a new thumbnail.
        try {
            RequestManager glideRequestManager = Glide.with(thumbnail.getContext());
            String thumbPath = item.imagePath;
            RequestBuilder<Drawable> glideRequest = glideRequestManager.asDrawable().load(thumbPath).centerCrop();
            glideRequest.into(thumbnail);
        } catch (Exception ignored) {
        }
    }

    /**
     * Scales a byte count by powers of 1024 into B, KB, MB or GB, with two decimals.
     */
    private String getVideoFileSize(String path) {
        long size = 0;
        File file = new File(path);
        try {
            // A directory is measured through FileUtils.folderSize; if that throws, the size stays 0.
            size = file.isDirectory() ? FileUtils.folderSize(file) : file.length();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The "#.00" pattern always prints two decimals, e.g. 1536 bytes become 1.50KB and 5242880
        // bytes become 5.00MB.
        DecimalFormat format = new DecimalFormat("#.00");
        // A missing file also reports length 0, so it shows as 0B.
        if (size == 0) {
            return "0B";
        }
        if (size < 1024) {
            return format.format((double) size) + "B";
        } else if (size < 1048576) {
            return format.format(((double) size) / 1024.0d) + "KB";
        } else if (size < 1073741824) {
            return format.format(((double) size) / 1048576.0d) + "MB";
        } else {
            return format.format(((double) size) / 1.073741824E9d) + "GB";
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
