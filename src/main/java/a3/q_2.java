package a3;

import app.lottie.model.ShapePathModel;

/** Path content built by ShapePathModel.createContent for one drawable and layer. */
public final class q_2 implements c_2 {
  public final y2.s_2 drawable;
  public final g3.b_2 layer;
  public final ShapePathModel model;

  public q_2(y2.s_2 drawable, g3.b_2 layer, ShapePathModel model) {
    this.drawable = drawable;
    this.layer = layer;
    this.model = model;
  }
}
