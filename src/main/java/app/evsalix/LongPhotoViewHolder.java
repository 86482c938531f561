/*
 * Holds one preview page's views, found by id once when the page is created: a
 * SubsamplingScaleImageView, a PhotoView and a play button image. Binding code can then show or
 * hide each one without searching the layout again.
 */
package app.evsalix;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.calrodor.blureditor.R;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.github.chrisbanes.photoview.PhotoView;

public final class LongPhotoViewHolder extends RecyclerView.ViewHolder {

    public final ImageView playButton;
    public final PhotoView photoView;
    public final SubsamplingScaleImageView longPhoto;

    public LongPhotoViewHolder(View itemView) {
        super(itemView);
        longPhoto = itemView.findViewById(R.id.iv_long_photo);
        photoView = itemView.findViewById(R.id.iv_photo_view);
        playButton = itemView.findViewById(R.id.iv_play);
    }
}
