/*
 * Moves the preview surface to the bottom of the screen-width square by changing only its top
 * margin; its size and other margins stay as they are.
 */
package app.blur.listeners;

import android.view.View;
import android.widget.FrameLayout;

import com.calrodor.blureditor.videoblur.EditVideoActivity;

public final class EditTopMarginClickListener implements View.OnClickListener {
    public final EditVideoActivity activity;

    public EditTopMarginClickListener(EditVideoActivity editVideoActivity) {
        this.activity = editVideoActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        EditVideoActivity editVideoActivity = this.activity;
        editVideoActivity.frameParams = (FrameLayout.LayoutParams) editVideoActivity.previewSurface.getLayoutParams();
        // On a 1080px screen with frameHeight 608 the top margin is 472, so the frame's bottom
        // edge lands at 1080.
        editVideoActivity.frameParams.topMargin = editVideoActivity.screenWidth - editVideoActivity.frameHeight;
        editVideoActivity.previewSurface.setLayoutParams(editVideoActivity.frameParams);
    }
}
