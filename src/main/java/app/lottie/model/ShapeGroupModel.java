/*
 * Named group of child shape models with a hidden flag; createContent wraps the group in a
 * ContentGroup for the given drawable and layer, and toString lists the items using each one's own
 * toString.
 */
package app.lottie.model;

import java.util.Arrays;
import java.util.List;

import app.lottie.LottieDrawable;
import app.lottie.content.Content;
import app.lottie.content.ContentGroup;
import app.lottie.layer.BaseLayer;

public final class ShapeGroupModel implements ContentModel {
  public final String name;
  public final List items;
  public final boolean hidden;

  public ShapeGroupModel(String name, List items, boolean hidden) {
    this.name = name;
    // The items list is kept by reference, not copied.
    this.items = items;
    this.hidden = hidden;
  }

  @Override
  public Content createContent(LottieDrawable drawable, BaseLayer layer) {
    return new ContentGroup(drawable, layer, this);
  }

  @Override
  public String toString() {
    return "ShapeGroup{"
        + "name='"
        + name
        + "' Shapes: "
        + Arrays.toString(items.toArray())
        + '}';
  }
}
