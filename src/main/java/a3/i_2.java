package a3;

import app.lottie.model.GradientStrokeModel;

/** Gradient stroke content built by GradientStrokeModel.createContent for one drawable and layer. */
public final class i_2 implements c_2 {
  public final y2.s_2 drawable;
  public final g3.b_2 layer;
  public final GradientStrokeModel model;

  public i_2(y2.s_2 drawable, g3.b_2 layer, GradientStrokeModel model) {
    this.drawable = drawable;
    this.layer = layer;
    this.model = model;
  }
}
