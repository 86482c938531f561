/*
 * Immutable description of a gradient-styled stroke: gradient type and start and end points,
 * opacity, width, a color value, line cap and join codes, miter limit, dash list and dash offset,
 * plus a hidden flag. The constructor stores every argument as is, including the caller's dashes
 * list, which is kept by reference rather than copied, so later changes to that list show through.
 */
package app.lottie.model;

import java.util.ArrayList;
import java.util.List;

import app.lottie.LottieDrawable;
import app.lottie.animatable.AnimatableFloatValue;
import app.lottie.animatable.BaseAnimatableValue;
import app.lottie.content.Content;
import app.lottie.content.GradientStrokeContent;
import app.lottie.layer.BaseLayer;

public final class GradientStrokeModel implements ContentModel {
  public final String name;
  /**
   * cap and join are stored as raw int codes and passed through unchanged.
   */
  public final int cap, join;
  public final boolean hidden;
  public final float miterLimit;
  public final List dashes;
  public final AnimatableFloatValue offset;
  public final BaseAnimatableValue opacity, width;
  public final BaseAnimatableValue startPoint, endPoint;
  public final AnimatableFloatValue color;
  public final GradientType gradientType;

  public GradientStrokeModel(
      String name,
      GradientType gradientType,
      BaseAnimatableValue startPoint,
      BaseAnimatableValue endPoint,
      BaseAnimatableValue opacity,
      BaseAnimatableValue width,
      AnimatableFloatValue color,
      int cap,
      int join,
      float miterLimit,
      ArrayList dashes,
      AnimatableFloatValue offset,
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
  public Content createContent(LottieDrawable drawable, BaseLayer layer) {
    // Each call builds a new GradientStrokeContent for the given drawable and layer.
    return new GradientStrokeContent(drawable, layer, this);
  }
}
