/*
 * Click handler that selects blur mode: it shows the blur drawable on the editor's overlay, sets
 * blurBackground and clears colorBackground, leaving only the blur flag set.
 */
package app.blur.listeners;

import android.view.View;

import com.calrodor.blureditor.R;
import com.calrodor.blureditor.videoblur.EditVideoActivity;

public final class BlurTypeClickListener implements View.OnClickListener {
    public final EditVideoActivity activity;

    public BlurTypeClickListener(EditVideoActivity editVideoActivity) {
        this.activity = editVideoActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.blurImage.setImageResource(R.drawable.blur);
        this.activity.blurBackground = Boolean.TRUE;
        this.activity.colorBackground = Boolean.FALSE;
    }
}
