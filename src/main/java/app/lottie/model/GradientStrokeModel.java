package app.lottie.model;

import java.util.ArrayList;
import java.util.List;

import y2.s_2;

/**
 * Immutable gradient stroke description. dashes keeps the caller's list reference, so later
 * changes to that list show through here.
 */
public final class GradientStrokeModel implements ContentModel {
  public final String name;
  public final int cap, join;
  public final boolean hidden;
  public final float miterLimit;
  public final List dashes;
  public final e3.b_2 offset;
  public final e3.a_2 opacity, width;
  public final e3.a_2 startPoint, endPoint;
  public final e3.b_2 color;
  public final f3.f_2 gradientType;

  public GradientStrokeModel(
      String name,
      f3.f_2 gradientType,
      e3.a_2 startPoint,
      e3.a_2 endPoint,
      e3.a_2 opacity,
      e3.a_2 width,
      e3.b_2 color,
      int cap,
      int join,
      float miterLimit,
      ArrayList dashes,
      e3.b_2 offset,
      boolean hidden) {
    this.name = name;
    this.gradientType = gradientType;
    this.startPoint = startPoint;
    this.endPoint = endPoint;
    this.opacity = opacity;
    this.width = width;
    this.color = color;
    this.cap = cap;
    this.join = join;
    this.miterLimit = miterLimit;
    this.dashes = dashes;
    this.offset = offset;
    this.hidden = hidden;
  }

  @Override
  public a3.c_2 createContent(s_2 drawable, g3.b_2 layer) {
    // Each call builds a new a3.i_2 for the given drawable and layer.
    return new a3.i_2(drawable, layer, this);
  }
}
