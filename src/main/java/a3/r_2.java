package a3;

import app.lottie.model.StrokeModel;

/** Stroke content built by StrokeModel.createContent for one drawable and layer. */
public final class r_2 implements c_2 {
  public final y2.s_2 drawable;
  public final g3.b_2 layer;
  public final StrokeModel model;

  public r_2(y2.s_2 drawable, g3.b_2 layer, StrokeModel model) {
    this.drawable = drawable;
    this.layer = layer;
    this.model = model;
  }
}
