package a3;

import app.lottie.model.ShapeGroupModel;

/** Group content built by ShapeGroupModel.createContent for one drawable and layer. */
public final class d_2 implements c_2 {
  public final y2.s_2 drawable;
  public final g3.b_2 layer;
  public final ShapeGroupModel model;

  public d_2(y2.s_2 drawable, g3.b_2 layer, ShapeGroupModel model) {
    this.drawable = drawable;
    this.layer = layer;
    this.model = model;
  }
}
