package a3;

import app.lottie.model.RectangleShapeModel;

/** Repeater (type 1) content built by RectangleShapeModel.createContent for one drawable and layer. */
public final class p_2 implements c_2 {
  public final y2.s_2 drawable;
  public final g3.b_2 layer;
  public final RectangleShapeModel model;

  public p_2(y2.s_2 drawable, g3.b_2 layer, RectangleShapeModel model) {
    this.drawable = drawable;
    this.layer = layer;
    this.model = model;
  }
}
