package app.blur.listeners;

import android.view.View;

import com.calrodor.blureditor.videoblur.EditVideoActivity;

public final class CloseActivityClickListener implements View.OnClickListener {
  public final EditVideoActivity activity;

  public CloseActivityClickListener(EditVideoActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    // Closing goes the way Back does: both players are released, then the editor finishes.
    activity.onBackPressed();
  }
}
