/*
 * Click handler that switches BlurColorVideoActivity to its color tab: it restyles both tab
 * buttons, records tab 2 in selectedTab, shows the color picker and color panel, hides the radius
 * panel, and turns on sub-area cropping in cutBlurView. GreyCropClickListener does the mirror
 * image for tab 1.
 */
package app.blur.listeners;

import android.util.Log;
import android.view.View;

import com.calrodor.blureditor.R;
import com.calrodor.blureditor.videoblur.BlurColorVideoActivity;

public final class ColorCropClickListener implements View.OnClickListener {
    public final BlurColorVideoActivity activity;

    public ColorCropClickListener(BlurColorVideoActivity blurColorVideoActivity) {
        this.activity = blurColorVideoActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.blurButton.setBackgroundResource(R.drawable.grey_btn_color_bacground_left_one);
        this.activity.colorButton.setBackgroundResource(R.drawable.grey_btn_color_bacground_right_one);
        this.activity.selectedTab = 2;
        this.activity.colorPickerButton.setVisibility(View.VISIBLE);
        this.activity.radiusLayout.setVisibility(View.GONE);
        this.activity.colorLayout.setVisibility(View.VISIBLE);
        this.activity.cutBlurView.setCropSubArea(true);
        Log.e("==SET=", "" + this.activity.selectedTab);
    }
}
