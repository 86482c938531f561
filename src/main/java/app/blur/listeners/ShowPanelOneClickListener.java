/*
 * Shows the colour picker panel and hides the fit and blur panels, so only one of the three option
 * panels is visible.
 */
package app.blur.listeners;

import android.view.View;

import com.calrodor.blureditor.videoblur.EditVideoActivity;

public final class ShowPanelOneClickListener implements View.OnClickListener {
  public final EditVideoActivity activity;

  public ShowPanelOneClickListener(EditVideoActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.colorPicker.setVisibility(View.VISIBLE);
    activity.fitScroll.setVisibility(View.GONE);
    activity.blurLayout.setVisibility(View.GONE);
  }
}
