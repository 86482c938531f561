/*
 * Keeps, for one piece of group content, the drawable, layer and group model it belongs to; all
 * three are fixed once construction ends.
 */
package app.lottie.content;

import app.lottie.model.ShapeGroupModel;
import app.lottie.LottieDrawable;
import app.lottie.layer.BaseLayer;

/** Group content built by ShapeGroupModel.createContent for one drawable and layer. */
public final class ContentGroup implements Content {
  public final LottieDrawable drawable;
  public final BaseLayer layer;
  public final ShapeGroupModel model;

  /**
   * Stores the three arguments as given, with no null checks.
   */
  public ContentGroup(LottieDrawable drawable, BaseLayer layer, ShapeGroupModel model) {
    this.drawable = drawable;
    this.layer = layer;
    this.model = model;
  }
}
