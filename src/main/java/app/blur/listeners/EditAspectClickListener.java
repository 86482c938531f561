/*
 * Resizes the edit preview surface to keep the video's ratio inside a square whose side is the
 * screen width, then applies new FrameLayout params. The layout is chosen by the activity's
 * orientation value. Any orientation other than 0 or 1 just reapplies whatever frameParams already
 * holds.
 */
package app.blur.listeners;

import android.view.View;
import android.widget.FrameLayout;

import com.calrodor.blureditor.videoblur.EditVideoActivity;

public final class EditAspectClickListener implements View.OnClickListener {
    public final EditVideoActivity activity;

    public EditAspectClickListener(EditVideoActivity editVideoActivity) {
        this.activity = editVideoActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        EditVideoActivity editVideoActivity = this.activity;
        int i = editVideoActivity.orientation;
        // Orientation 1 is full height with the width scaled and centred: on a 1080px screen a
        // 720x1280 video gives 1080*720/1280 = 607 wide and a left margin of 236.
        if (i == 1) {
            editVideoActivity.frameWidth = (editVideoActivity.screenWidth * editVideoActivity.videoWidth) / editVideoActivity.videoHeight;
            editVideoActivity.frameParams = new FrameLayout.LayoutParams(editVideoActivity.frameWidth, editVideoActivity.screenWidth);
            editVideoActivity.frameParams.leftMargin = (editVideoActivity.screenWidth - editVideoActivity.frameWidth) / 2;
            editVideoActivity.frameParams.topMargin = 0;
            editVideoActivity.frameParams.bottomMargin = 0;
            editVideoActivity.frameParams.rightMargin = 0;
        } else if (i == 0) {
            // Orientation 0 uses the stored frameHeight as it is and centres it vertically;
            // frameHeight is not recalculated here.
            editVideoActivity.frameParams = new FrameLayout.LayoutParams(editVideoActivity.screenWidth, editVideoActivity.frameHeight);
            editVideoActivity.frameParams.leftMargin = 0;
            editVideoActivity.frameParams.topMargin = (editVideoActivity.screenWidth - editVideoActivity.frameHeight) / 2;
            editVideoActivity.frameParams.bottomMargin = 0;
            editVideoActivity.frameParams.rightMargin = 0;
        }
        editVideoActivity.previewSurface.setLayoutParams(editVideoActivity.frameParams);
    }
}
