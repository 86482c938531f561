package app.lottie.model;

import android.graphics.Path;

import y2.s_2;

/**
 * Two shape kinds share this class. The constructor used sets type, and the meaning of the shared
 * fields depends on it.
 */
public final class ShapeModel implements ContentModel {

  // Selects which content createContent builds.
  public final int type;

  public final Enum shapeType;
  public final e3.b_2 stroke;
  public final e3.b_2 color;
  public final n0.j_2 startValue, endValue, offset, miterLimit;
  public final Object data;
  public final String name;
  public final boolean hidden;

  public ShapeModel(
          String name,
          ShapeStarType type,
          e3.b_2 color,
          e3.e_2 points,
          e3.b_2 rotation,
          e3.b_2 innerRadius,
          e3.b_2 outerRadius,
          e3.b_2 innerRoundedness,
          e3.b_2 outerRoundedness,
          boolean hidden) {
    // type 1 holds star or polygon values. For example, startValue is the inner radius and data
    // holds the points.
    this.type = 1;
    this.name = name;
    shapeType = type;
    this.color = color;
    data = points;
    stroke = rotation;
    startValue = innerRadius;
    endValue = outerRadius;
    offset = innerRoundedness;
    miterLimit = outerRoundedness;
    this.hidden = hidden;
  }

  public ShapeModel(
          String name, f3.f_2 type, Path.FillType windingRule, e3.a_2 points, e3.a_2 position, e3.a_2 size, e3.a_2 shapePath, boolean hidden) {
    // type 0 always leaves color and stroke null, and data holds the winding rule.
    this.type = 0;
    shapeType = type;
    this.data = windingRule;
    startValue = points;
    endValue = position;
    offset = size;
    miterLimit = shapePath;
    this.name = name;
    color = null;
    stroke = null;
    this.hidden = hidden;
  }

  @Override
  public a3.c_2 createContent(s_2 drawable, g3.b_2 layer) {
    // type 0 builds a3.h_2. Any other value builds a3.n_2.
    switch (this.type) {
      case 0:
        return new a3.h_2(drawable, layer, this);
      default:
        return new a3.n_2(drawable, layer, this);
    }
  }
}
