/*
 * Resets the edit preview surface to a margin-free square the width of the screen. It replaces the
 * activity's shared frameParams with a new object before applying it.
 */
package app.blur.listeners;

import android.view.View;
import android.widget.FrameLayout;

import com.calrodor.blureditor.videoblur.EditVideoActivity;

public final class EditFullSizeClickListener implements View.OnClickListener {
    public final EditVideoActivity activity;

    public EditFullSizeClickListener(EditVideoActivity editVideoActivity) {
        this.activity = editVideoActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        EditVideoActivity editVideoActivity = this.activity;
        int i = editVideoActivity.screenWidth;
        // New params rather than edited ones, so any gravity or size from an earlier layout choice
        // is dropped.
        editVideoActivity.frameParams = new FrameLayout.LayoutParams(i, i);
        editVideoActivity.frameParams.leftMargin = 0;
        editVideoActivity.frameParams.topMargin = 0;
        editVideoActivity.frameParams.bottomMargin = 0;
        editVideoActivity.frameParams.rightMargin = 0;
        editVideoActivity.previewSurface.setLayoutParams(editVideoActivity.frameParams);
    }
}
