package app.lottie.content;

import app.lottie.model.ShapeModel;
import app.lottie.LottieDrawable;
import app.lottie.layer.BaseLayer;

/** Gradient fill (type 0) content built by ShapeModel.createContent for one drawable and layer. */
public final class GradientFillContent implements Content {
  /**
   * All three references are fixed at construction, so another layer needs a new content.
   */
  public final LottieDrawable drawable;
  public final BaseLayer layer;
  public final ShapeModel model;

  public GradientFillContent(LottieDrawable drawable, BaseLayer layer, ShapeModel model) {
    this.drawable = drawable;
    this.layer = layer;
    this.model = model;
  }
}
