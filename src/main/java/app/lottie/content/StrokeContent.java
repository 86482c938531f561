package app.lottie.content;

import app.lottie.model.StrokeModel;
import app.lottie.LottieDrawable;
import app.lottie.layer.BaseLayer;

/** Stroke content built by StrokeModel.createContent for one drawable and layer. */
public final class StrokeContent implements Content {
  /**
   * All three references are fixed at construction, so another layer needs a new StrokeContent.
   */
  public final LottieDrawable drawable;
  public final BaseLayer layer;
  public final StrokeModel model;

  public StrokeContent(LottieDrawable drawable, BaseLayer layer, StrokeModel model) {
    this.drawable = drawable;
    this.layer = layer;
    this.model = model;
  }
}
