/*
 * Fills the editor's overlay with opaque grey and resizes the preview surface to the video's
 * proportions, centered in a square of side screenWidth. Orientation 0 keeps full width and
 * centers vertically, orientation 1 keeps full height and centers horizontally, and any other
 * value reapplies the existing frameParams.
 */
package app.blur.listeners;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.FrameLayout;

import com.calrodor.blureditor.videoblur.EditVideoActivity;

public final class OriginalFitClickListener implements View.OnClickListener {
    public final EditVideoActivity activity;

    public OriginalFitClickListener(EditVideoActivity editVideoActivity) {
        this.activity = editVideoActivity;
    }

    @Override
    public void onClick(View v) {
        ColorDrawable shape = new ColorDrawable(0xff888888);

        EditVideoActivity a = this.activity;
        a.blurImage.setImageDrawable(shape);

        if (a.orientation == 0) {
            a.frameParams = new FrameLayout.LayoutParams(
                    a.screenWidth,
                    a.frameHeight
            );
            a.frameParams.leftMargin = 0;
            // For example, screenWidth 1080 and frameHeight 608 give a top margin of (1080 - 608)
            // / 2 = 236.
            a.frameParams.topMargin = (a.screenWidth - a.frameHeight) / 2;
            a.frameParams.bottomMargin = 0;
            a.frameParams.rightMargin = 0;
        } else if (a.orientation == 1) {
            // Integer math: 1080 * 720 / 1280 = 607, then leftMargin (1080 - 607) / 2 = 236; a
            // videoHeight of 0 throws ArithmeticException.
            a.frameWidth = a.screenWidth * a.videoWidth / a.videoHeight;
            a.frameParams = new FrameLayout.LayoutParams(
                    a.frameWidth,
                    a.screenWidth
            );
            a.frameParams.leftMargin = (a.screenWidth - a.frameWidth) / 2;
            a.frameParams.topMargin = 0;
            a.frameParams.bottomMargin = 0;
            a.frameParams.rightMargin = 0;
        }

        a.previewSurface.setLayoutParams(a.frameParams);
    }
}
