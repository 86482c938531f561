package a3;

import app.lottie.model.SolidFillModel;

/** Fill content built by SolidFillModel.createContent for one drawable and layer. */
public final class g_2 implements c_2 {
  public final y2.s_2 drawable;
  public final g3.b_2 layer;
  public final SolidFillModel model;

  public g_2(y2.s_2 drawable, g3.b_2 layer, SolidFillModel model) {
    this.drawable = drawable;
    this.layer = layer;
    this.model = model;
  }
}
