/*
 * Click handler that sets BlurColorVideoActivity's selectedTab to 2 and then programmatically
 * clicks the color picker button, so that button's own click handler runs with the tab already
 * set.
 */
package app.blur.listeners;

import android.view.View;

import com.calrodor.blureditor.videoblur.BlurColorVideoActivity;

public final class CropModeClickListener implements View.OnClickListener {
    public final BlurColorVideoActivity activity;

    public CropModeClickListener(BlurColorVideoActivity blurColorVideoActivity) {
        this.activity = blurColorVideoActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.selectedTab = 2;
        this.activity.colorPickerButton.performClick();
    }
}
