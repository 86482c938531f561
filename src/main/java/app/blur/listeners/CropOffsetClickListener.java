/*
 * Moves the preview surface to the right edge of its frame by setting its left margin to the width
 * left over beside the frame.
 */
package app.blur.listeners;

import android.view.View;
import android.widget.FrameLayout;

import com.calrodor.blureditor.videoblur.EditVideoActivity;

public final class CropOffsetClickListener implements View.OnClickListener {
  public final EditVideoActivity activity;

  public CropOffsetClickListener(EditVideoActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    // Example: a 1080-wide screen and a 720-wide frame give a left margin of 360.
    int diff = activity.screenWidth - activity.frameWidth;
    FrameLayout.LayoutParams params = activity.frameParams;
    params.leftMargin = diff;
    activity.previewSurface.setLayoutParams(params);
  }
}
