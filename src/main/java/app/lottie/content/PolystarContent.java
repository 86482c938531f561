package app.lottie.content;

import app.lottie.model.ShapeModel;
import app.lottie.LottieDrawable;
import app.lottie.layer.BaseLayer;

/** Polystar (type 1) content built by ShapeModel.createContent for one drawable and layer. */
public final class PolystarContent implements Content {
  /**
   * The fields are final, so the polystar keeps the drawable, layer and model it was built for.
   */
  public final LottieDrawable drawable;
  public final BaseLayer layer;
  public final ShapeModel model;

  public PolystarContent(LottieDrawable drawable, BaseLayer layer, ShapeModel model) {
    this.drawable = drawable;
    this.layer = layer;
    this.model = model;
  }
}
