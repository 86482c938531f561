package a3;

import app.lottie.model.ShapeModel;

/** Polystar (type 1) content built by ShapeModel.createContent for one drawable and layer. */
public final class n_2 implements c_2 {
  public final y2.s_2 drawable;
  public final g3.b_2 layer;
  public final ShapeModel model;

  public n_2(y2.s_2 drawable, g3.b_2 layer, ShapeModel model) {
    this.drawable = drawable;
    this.layer = layer;
    this.model = model;
  }
}
