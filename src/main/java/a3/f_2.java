package a3;

import app.lottie.model.GradientFillModel;

/** Ellipse content built by GradientFillModel.createContent for one drawable and layer. */
public final class f_2 implements c_2 {
  public final y2.s_2 drawable;
  public final g3.b_2 layer;
  public final GradientFillModel model;

  public f_2(y2.s_2 drawable, g3.b_2 layer, GradientFillModel model) {
    this.drawable = drawable;
    this.layer = layer;
    this.model = model;
  }
}
