/*
 * Click handler that switches BlurColorVideoActivity to its blur tab: it restyles both tab
 * buttons, records tab 1 in selectedTab, hides the color picker and color panel, shows the radius
 * panel, and turns off sub-area cropping in cutBlurView, undoing what ColorCropClickListener sets.
 */
package app.blur.listeners;

import android.util.Log;
import android.view.View;

import com.calrodor.blureditor.R;
import com.calrodor.blureditor.videoblur.BlurColorVideoActivity;

public final class GreyCropClickListener implements View.OnClickListener {
    public final BlurColorVideoActivity activity;

    public GreyCropClickListener(BlurColorVideoActivity blurColorVideoActivity) {
        this.activity = blurColorVideoActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.blurButton.setBackgroundResource(R.drawable.grey_btn_color_bacground_left);
        this.activity.colorButton.setBackgroundResource(R.drawable.grey_btn_color_bacground_right);
        this.activity.selectedTab = 1;
        this.activity.colorPickerButton.setVisibility(View.GONE);
        this.activity.radiusLayout.setVisibility(View.VISIBLE);
        this.activity.colorLayout.setVisibility(View.GONE);
        this.activity.cutBlurView.setCropSubArea(false);
        Log.e("==SET=", "" + this.activity.selectedTab);
    }
}
