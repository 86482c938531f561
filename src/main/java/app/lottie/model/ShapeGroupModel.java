package app.lottie.model;

import java.util.Arrays;
import java.util.List;

import y2.s_2;

/**
 * Named group of child models. items keeps the caller's list reference.
 */
public final class ShapeGroupModel implements ContentModel {
  public final String name;
  public final List items;
  public final boolean hidden;

  public ShapeGroupModel(String name, List items, boolean hidden) {
    this.name = name;
    this.items = items;
    this.hidden = hidden;
  }

  @Override
  public a3.c_2 createContent(s_2 drawable, g3.b_2 layer) {
    return new a3.d_2(drawable, layer, this);
  }

  @Override
  public String toString() {
    // Each item prints through its own toString. An empty list prints "[]".
    return "ShapeGroup{"
        + "name='"
        + name
        + "' Shapes: "
        + Arrays.toString(items.toArray())
        + '}';
  }
}
