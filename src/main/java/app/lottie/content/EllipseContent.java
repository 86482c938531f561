/*
 * Keeps, for one piece of ellipse content, the drawable and layer it is drawn for and the gradient
 * fill model it came from.
 */
package app.lottie.content;

import app.lottie.model.GradientFillModel;
import app.lottie.LottieDrawable;
import app.lottie.layer.BaseLayer;

/** Ellipse content built by GradientFillModel.createContent for one drawable and layer. */
public final class EllipseContent implements Content {
  public final LottieDrawable drawable;
  public final BaseLayer layer;
  public final GradientFillModel model;

  /**
   * Each argument is stored unchecked, so a null passes through.
   */
  public EllipseContent(LottieDrawable drawable, BaseLayer layer, GradientFillModel model) {
    this.drawable = drawable;
    this.layer = layer;
    this.model = model;
  }
}
