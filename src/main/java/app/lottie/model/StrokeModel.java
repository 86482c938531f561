/*
 * Immutable description of a solid stroke: color, dash list with its offset, opacity, width, line
 * cap and join codes, miter limit and a hidden flag; createContent builds a StrokeContent from it.
 */
package app.lottie.model;

import app.lottie.content.StrokeContent;

import java.util.ArrayList;
import java.util.List;

import app.lottie.LottieDrawable;
import app.lottie.animatable.AnimatableFloatValue;
import app.lottie.animatable.BaseAnimatableValue;
import app.lottie.content.Content;
import app.lottie.layer.BaseLayer;

public final class StrokeModel implements ContentModel {
  public final String name;
  /**
   * cap and join are raw int codes passed through unchanged.
   */
  public final int cap, join;
  public final float miterLimit;
  public final boolean hidden;
  public final List dashes;
  public final AnimatableFloatValue offset;
  public final BaseAnimatableValue opacity, width;
  public final AnimatableFloatValue color;

  public StrokeModel(
      String name,
      AnimatableFloatValue color,
      ArrayList dashes,
      BaseAnimatableValue opacity,
      BaseAnimatableValue width,
      AnimatableFloatValue offset,
      int cap,
      int join,
      float miterLimit,
      boolean hidden) {
    this.name = name;
    this.color = color;
    // The caller's dashes list is kept by reference, not copied, so changes to it after
    // construction are visible through this model.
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
  public Content createContent(LottieDrawable drawable, BaseLayer layer) {
    // Each call builds a new StrokeContent.
    return new StrokeContent(drawable, layer, this);
  }
}
