/*
 * Immutable holder for a fill-like shape with a name, a point position, opacity and hidden and
 * reversed flags; createContent wraps it in an EllipseContent bound to the given drawable and
 * layer.
 */
package app.lottie.model;

import app.lottie.LottieDrawable;
import app.lottie.animatable.AnimatablePointValue;
import app.lottie.animatable.BaseAnimatableValue;
import app.lottie.content.Content;
import app.lottie.content.EllipseContent;
import app.lottie.layer.BaseLayer;

public final class GradientFillModel implements ContentModel {
  public final String name;
  public final boolean hidden;
  public final boolean reversed;
  public final AnimatablePointValue position;
  public final BaseAnimatableValue opacity;

  public GradientFillModel(
      String name,
      AnimatablePointValue position,
      BaseAnimatableValue opacity,
      boolean hidden,
      boolean reversed) {
    this.name = name;
    this.position = position;
    this.opacity = opacity;
    this.hidden = hidden;
    this.reversed = reversed;
  }

  @Override
  public Content createContent(LottieDrawable drawable, BaseLayer layer) {
    // Each call builds a fresh content object; nothing is cached on the model.
    return new EllipseContent(drawable, layer, this);
  }
}
