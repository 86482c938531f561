package a3;

import app.lottie.model.TrimPathModel;

/** Trim-path content built by TrimPathModel.createContent for one layer. */
public final class s_2 implements c_2 {
  public final g3.b_2 layer;
  public final TrimPathModel model;

  public s_2(g3.b_2 layer, TrimPathModel model) {
    this.layer = layer;
    this.model = model;
  }
}
