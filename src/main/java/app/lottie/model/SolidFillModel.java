/*
 * Immutable solid fill description: name, hidden flag, Path.FillType winding rule, color and
 * opacity values, and an enabled flag; createContent builds a FillContent from it.
 */
package app.lottie.model;

import android.graphics.Path;

import app.lottie.LottieDrawable;
import app.lottie.animatable.BaseAnimatableValue;
import app.lottie.content.Content;
import app.lottie.content.FillContent;
import app.lottie.layer.BaseLayer;

public final class SolidFillModel implements ContentModel {
  public final boolean hidden;
  public final String name;
  public final Path.FillType fillType;
  public final BaseAnimatableValue color;
  public final BaseAnimatableValue opacity;
  /**
   * enabled is kept apart from hidden; both are stored exactly as passed.
   */
  public final boolean enabled;

  public SolidFillModel(
      String name,
      boolean hidden,
      Path.FillType fillType,
      BaseAnimatableValue color,
      BaseAnimatableValue opacity,
      boolean enabled) {
    this.name = name;
    this.hidden = hidden;
    this.fillType = fillType;
    this.color = color;
    this.opacity = opacity;
    this.enabled = enabled;
  }

  @Override
  public Content createContent(LottieDrawable drawable, BaseLayer layer) {
    // Each call builds a new FillContent for the given drawable and layer.
    return new FillContent(drawable, layer, this);
  }

  @Override
  public String toString() {
    // Prints a color label with no value after it, then the enabled flag, for example
    // ShapeFill{color=, fillEnabled=true}.
    return "ShapeFill{"
        + "color="
        + ", fillEnabled="
        + enabled
        + '}';
  }
}
