/*
 * Shrinks the edit preview surface to a square 100px smaller than the screen width and offsets it
 * 50px from the top-left, so it sits centred in the screen-width square.
 */
package app.blur.listeners;

import android.view.View;
import android.widget.FrameLayout;

import com.calrodor.blureditor.videoblur.EditVideoActivity;

public final class EditInsetClickListener implements View.OnClickListener {
    public final EditVideoActivity activity;

    public EditInsetClickListener(EditVideoActivity editVideoActivity) {
        this.activity = editVideoActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        EditVideoActivity editVideoActivity = this.activity;
        int i = editVideoActivity.screenWidth;
        // The sizes are raw pixels, not dp: on a 1080px screen the surface is 980x980 at (50, 50)
        // on every display density.
        editVideoActivity.frameParams = new FrameLayout.LayoutParams(i - 100, i - 100);
        editVideoActivity.frameParams.leftMargin = 50;
        editVideoActivity.frameParams.topMargin = 50;
        editVideoActivity.frameParams.bottomMargin = 0;
        editVideoActivity.frameParams.rightMargin = 0;
        editVideoActivity.previewSurface.setLayoutParams(editVideoActivity.frameParams);
        editVideoActivity.getClass();
    }
}
