package app.lottie.model;

import y2.s_2;

/**
 * Immutable gradient fill description. Every createContent call builds a new content object for
 * the given drawable and layer.
 */
public final class GradientFillModel implements ContentModel {
  public final String name;
  public final boolean hidden;
  public final boolean reversed;
  public final e3.e_2 position;
  public final e3.a_2 opacity;

  public GradientFillModel(
      String name,
      e3.e_2 position,
      e3.a_2 opacity,
      boolean hidden,
      boolean reversed) {
    this.name = name;
    this.position = position;
    this.opacity = opacity;
    this.hidden = hidden;
    this.reversed = reversed;
  }

  @Override
  public a3.c_2 createContent(s_2 drawable, g3.b_2 layer) {
    return new a3.f_2(drawable, layer, this);
  }
}
