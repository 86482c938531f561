/*
 * Shared model for two shape contents whose fields are reused under generic names, so their
 * meaning depends on type. The constructor taking a ShapeStarType sets type 1 and createContent
 * builds a PolystarContent; the one taking a GradientType and a Path.FillType sets type 0 and
 * builds a GradientFillContent.
 */
package app.lottie.model;

import android.graphics.Path;

import app.lottie.LottieDrawable;
import app.lottie.animatable.AnimatableFloatValue;
import app.lottie.animatable.AnimatablePointValue;
import app.lottie.animatable.AnimatableValue;
import app.lottie.animatable.BaseAnimatableValue;
import app.lottie.content.Content;
import app.lottie.content.GradientFillContent;
import app.lottie.content.PolystarContent;
import app.lottie.layer.BaseLayer;

public final class ShapeModel implements ContentModel {

  // Selects which content createContent builds.
  public final int type;

  /**
   * Holds a ShapeStarType for type 1 and a GradientType for type 0.
   */
  public final Enum shapeType;
  public final AnimatableFloatValue stroke;
  public final AnimatableFloatValue color;
  public final AnimatableValue startValue, endValue, offset, miterLimit;
  public final Object data;
  public final String name;
  public final boolean hidden;

  public ShapeModel(
          String name,
          ShapeStarType type,
          AnimatableFloatValue color,
          AnimatablePointValue points,
          AnimatableFloatValue rotation,
          AnimatableFloatValue innerRadius,
          AnimatableFloatValue outerRadius,
          AnimatableFloatValue innerRoundedness,
          AnimatableFloatValue outerRoundedness,
          boolean hidden) {
    // Type 1 mapping: data holds points, stroke holds rotation, startValue and endValue the inner
    // and outer radius, offset and miterLimit the inner and outer roundedness.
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
          String name, GradientType type, Path.FillType windingRule, BaseAnimatableValue points, BaseAnimatableValue position, BaseAnimatableValue size, BaseAnimatableValue shapePath, boolean hidden) {
    // Type 0 mapping: data holds the fill type, startValue points, endValue position, offset size
    // and miterLimit shapePath; color and stroke stay null.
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
  public Content createContent(LottieDrawable drawable, BaseLayer layer) {
    // type 0 builds GradientFillContent. Any other value builds PolystarContent.
    switch (this.type) {
      case 0:
        return new GradientFillContent(drawable, layer, this);
      default:
        return new PolystarContent(drawable, layer, this);
    }
  }
}
