package app.lottie.content;

import app.lottie.model.RectangleShapeModel;
import app.lottie.LottieDrawable;
import app.lottie.layer.BaseLayer;

/** Repeater (type 1) content built by RectangleShapeModel.createContent for one drawable and layer. */
public final class RepeaterContent implements Content {
  /**
   * The fields are final, so a repeater stays bound to its first drawable, layer and model.
   */
  public final LottieDrawable drawable;
  public final BaseLayer layer;
  public final RectangleShapeModel model;

  public RepeaterContent(LottieDrawable drawable, BaseLayer layer, RectangleShapeModel model) {
    this.drawable = drawable;
    this.layer = layer;
    this.model = model;
  }
}
