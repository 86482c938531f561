package app.ads;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.calrodor.blureditor.R;

/** An ad slot row of the album list; its container stays hidden. */
public final class AdViewHolder extends RecyclerView.ViewHolder {
    public final FrameLayout adContainer;

    public AdViewHolder(View itemView) {
        super(itemView);
        // findViewById returns null when the row's layout has no R.id.ad_container.
        adContainer = itemView.findViewById(R.id.ad_container);
    }
}
