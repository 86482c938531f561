/*
 * Shows the blur panel and hides the colour picker and fit panels, so only one of the three option
 * panels is visible.
 */
package app.blur.listeners;

import android.view.View;

import com.calrodor.blureditor.videoblur.EditVideoActivity;

public final class ShowPanelTwoClickListener implements View.OnClickListener {
  public final EditVideoActivity activity;

  public ShowPanelTwoClickListener(EditVideoActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.blurLayout.setVisibility(View.VISIBLE);
    activity.colorPicker.setVisibility(View.GONE);
    activity.fitScroll.setVisibility(View.GONE);
  }
}
