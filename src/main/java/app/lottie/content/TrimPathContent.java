package app.lottie.content;

import app.lottie.model.TrimPathModel;
import app.lottie.layer.BaseLayer;

/** Trim-path content built by TrimPathModel.createContent for one layer. */
public final class TrimPathContent implements Content {
  /**
   * Only the layer and model are kept, because no drawable is passed in.
   */
  public final BaseLayer layer;
  public final TrimPathModel model;

  public TrimPathContent(BaseLayer layer, TrimPathModel model) {
    this.layer = layer;
    this.model = model;
  }
}
