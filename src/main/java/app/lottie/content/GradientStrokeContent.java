package app.lottie.content;

import app.lottie.model.GradientStrokeModel;
import app.lottie.LottieDrawable;
import app.lottie.layer.BaseLayer;

/** Gradient stroke content built by GradientStrokeModel.createContent for one drawable and layer. */
public final class GradientStrokeContent implements Content {
  /**
   * The fields are final, so the stroke stays bound to its first drawable, layer and model.
   */
  public final LottieDrawable drawable;
  public final BaseLayer layer;
  public final GradientStrokeModel model;

  public GradientStrokeContent(LottieDrawable drawable, BaseLayer layer, GradientStrokeModel model) {
    this.drawable = drawable;
    this.layer = layer;
    this.model = model;
  }
}
