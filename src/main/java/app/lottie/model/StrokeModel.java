package app.lottie.model;

import a3.r_2;

import java.util.ArrayList;
import java.util.List;

import y2.s_2;

/**
 * Immutable solid stroke description. dashes keeps the caller's list reference, so later changes
 * to that list show through here.
 */
public final class StrokeModel implements ContentModel {
  public final String name;
  public final int cap, join;
  public final float miterLimit;
  public final boolean hidden;
  public final List dashes;
  public final e3.b_2 offset;
  public final e3.a_2 opacity, width;
  public final e3.b_2 color;

  public StrokeModel(
      String name,
      e3.b_2 color,
      ArrayList dashes,
      e3.a_2 opacity,
      e3.a_2 width,
      e3.b_2 offset,
      int cap,
      int join,
      float miterLimit,
      boolean hidden) {
    this.name = name;
    this.color = color;
    this.dashes = dashes;
    this.opacity = opacity;
    this.width = width;
    this.offset = offset;
    this.cap = cap;
    this.join = join;
    this.miterLimit = miterLimit;
    this.hidden = hidden;
  }

  @Override
  public a3.c_2 createContent(s_2 drawable, g3.b_2 layer) {
    // Each call builds a new r_2.
    return new r_2(drawable, layer, this);
  }
}
