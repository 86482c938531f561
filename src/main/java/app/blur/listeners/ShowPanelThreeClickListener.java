/*
 * Shows the fit panel and hides the colour picker and blur panels, so only one of the three option
 * panels stays visible.
 */
package app.blur.listeners;

import android.view.View;

import com.calrodor.blureditor.videoblur.EditVideoActivity;

public final class ShowPanelThreeClickListener implements View.OnClickListener {
  public final EditVideoActivity activity;

  public ShowPanelThreeClickListener(EditVideoActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.fitScroll.setVisibility(View.VISIBLE);
    activity.colorPicker.setVisibility(View.GONE);
    activity.blurLayout.setVisibility(View.GONE);
  }
}
