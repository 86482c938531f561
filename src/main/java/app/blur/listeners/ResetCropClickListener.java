/*
 * Puts the preview surface back at the top-left of its frame by setting all four of its margins to
 * zero.
 */
package app.blur.listeners;

import android.view.View;
import android.widget.FrameLayout;

import com.calrodor.blureditor.videoblur.EditVideoActivity;

public final class ResetCropClickListener implements View.OnClickListener {
  public final EditVideoActivity activity;

  public ResetCropClickListener(EditVideoActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    // The surface's current params are stored in activity.frameParams, so the crop-offset button
    // later edits these same reset params and not an older copy.
    activity.frameParams = (FrameLayout.LayoutParams) activity.previewSurface.getLayoutParams();
    activity.frameParams.leftMargin = 0;
    activity.frameParams.topMargin = 0;
    activity.frameParams.bottomMargin = 0;
    activity.frameParams.rightMargin = 0;
    activity.previewSurface.setLayoutParams(activity.frameParams);
  }
}
