/*
 * Keeps the drawable, layer and solid fill model that one fill content was made from; all three
 * are fixed once construction ends.
 */
package app.lottie.content;

import app.lottie.model.SolidFillModel;
import app.lottie.LottieDrawable;
import app.lottie.layer.BaseLayer;

/** Fill content built by SolidFillModel.createContent for one drawable and layer. */
public final class FillContent implements Content {
  public final LottieDrawable drawable;
  public final BaseLayer layer;
  public final SolidFillModel model;

  /**
   * Arguments are stored as given, with no null checks.
   */
  public FillContent(LottieDrawable drawable, BaseLayer layer, SolidFillModel model) {
    this.drawable = drawable;
    this.layer = layer;
    this.model = model;
  }
}
