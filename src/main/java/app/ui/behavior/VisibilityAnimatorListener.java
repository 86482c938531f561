/*
 * Animator listener that ties a view's visibility to the animation's direction: when showOnStart
 * is true the view becomes VISIBLE as the animation starts, otherwise it becomes INVISIBLE when
 * the animation ends.
 */
package app.ui.behavior;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public final class VisibilityAnimatorListener extends AnimatorListenerAdapter {
  public final boolean showOnStart;
  public final View targetView;

  public VisibilityAnimatorListener(boolean showOnStart, View targetView) {
    this.showOnStart = showOnStart;
    this.targetView = targetView;
  }

  @Override
  public void onAnimationStart(Animator animation) {
    if (showOnStart) {
      targetView.setVisibility(View.VISIBLE);
    }
  }

  @Override
  public void onAnimationEnd(Animator animation) {
    if (!showOnStart) {
      targetView.setVisibility(View.INVISIBLE);
    }
  }
}
