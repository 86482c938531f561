/*
 * Clears all four margins of the preview surface but keeps its current width and height. It reuses
 * the surface's existing params and stores them back into the activity's frameParams.
 */
package app.blur.listeners;

import android.view.View;
import android.widget.FrameLayout;

import com.calrodor.blureditor.videoblur.EditVideoActivity;

public final class EditResetMarginsClickListener implements View.OnClickListener {
    public final EditVideoActivity activity;

    public EditResetMarginsClickListener(EditVideoActivity editVideoActivity) {
        this.activity = editVideoActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        EditVideoActivity editVideoActivity = this.activity;
        // The cast assumes the surface sits in a FrameLayout; the same object is edited and set
        // again so the view re-lays out.
        editVideoActivity.frameParams = (FrameLayout.LayoutParams) editVideoActivity.previewSurface.getLayoutParams();
        editVideoActivity.frameParams.leftMargin = 0;
        editVideoActivity.frameParams.topMargin = 0;
        editVideoActivity.frameParams.bottomMargin = 0;
        editVideoActivity.frameParams.rightMargin = 0;
        editVideoActivity.previewSurface.setLayoutParams(editVideoActivity.frameParams);
    }
}
