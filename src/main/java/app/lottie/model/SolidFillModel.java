package app.lottie.model;

import android.graphics.Path;

import y2.s_2;

/**
 * Immutable solid fill description. hidden and enabled are separate flags.
 */
public final class SolidFillModel implements ContentModel {
  public final boolean hidden;
  public final String name;
  public final Path.FillType fillType;
  public final e3.a_2 color;
  public final e3.a_2 opacity;
  public final boolean enabled;

  public SolidFillModel(
      String name,
      boolean hidden,
      Path.FillType fillType,
      e3.a_2 color,
      e3.a_2 opacity,
      boolean enabled) {
    this.name = name;
    this.hidden = hidden;
    this.fillType = fillType;
    this.color = color;
    this.opacity = opacity;
    this.enabled = enabled;
  }

  @Override
  public a3.c_2 createContent(s_2 drawable, g3.b_2 layer) {
    // Each call builds a new a3.g_2 for the given drawable and layer.
    return new a3.g_2(drawable, layer, this);
  }

  @Override
  public String toString() {
    return "ShapeFill{"
        + "color="
        + ", fillEnabled="
        + enabled
        + '}';
  }
}
