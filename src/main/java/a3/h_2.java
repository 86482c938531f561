package a3;

import app.lottie.model.ShapeModel;

/** Gradient fill (type 0) content built by ShapeModel.createContent for one drawable and layer. */
public final class h_2 implements c_2 {
  public final y2.s_2 drawable;
  public final g3.b_2 layer;
  public final ShapeModel model;

  public h_2(y2.s_2 drawable, g3.b_2 layer, ShapeModel model) {
    this.drawable = drawable;
    this.layer = layer;
    this.model = model;
  }
}
