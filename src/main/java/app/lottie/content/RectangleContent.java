package app.lottie.content;

import app.lottie.model.RectangleShapeModel;
import app.lottie.LottieDrawable;
import app.lottie.layer.BaseLayer;

/** Rectangle (type 0) content built by RectangleShapeModel.createContent for one drawable and layer. */
public final class RectangleContent implements Content {
  /**
   * All three references are fixed at construction, so another layer needs a new RectangleContent.
   */
  public final LottieDrawable drawable;
  public final BaseLayer layer;
  public final RectangleShapeModel model;

  public RectangleContent(LottieDrawable drawable, BaseLayer layer, RectangleShapeModel model) {
    this.drawable = drawable;
    this.layer = layer;
    this.model = model;
  }
}
