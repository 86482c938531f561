/*
 * Keeps the drawable, layer and path model that one path content was made from; all three are
 * fixed once construction ends.
 */
package app.lottie.content;

import app.lottie.model.ShapePathModel;
import app.lottie.LottieDrawable;
import app.lottie.layer.BaseLayer;

/** Path content built by ShapePathModel.createContent for one drawable and layer. */
public final class ShapeContent implements Content {
  public final LottieDrawable drawable;
  public final BaseLayer layer;
  public final ShapePathModel model;

  /**
   * Arguments are stored as given; the references are kept, not copied.
   */
  public ShapeContent(LottieDrawable drawable, BaseLayer layer, ShapePathModel model) {
    this.drawable = drawable;
    this.layer = layer;
    this.model = model;
  }
}
