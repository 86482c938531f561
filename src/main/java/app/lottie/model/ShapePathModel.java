package app.lottie.model;

import a3.q_2;

import y2.s_2;

/**
 * Path shape model. Each createContent call builds a new q_2 for the given drawable and layer.
 */
public final class ShapePathModel implements ContentModel {
  public final String name;
  public final int index;
  public final e3.a_2 shape;
  public final boolean hidden;

  public ShapePathModel(String name, int index, e3.a_2 shape, boolean hidden) {
    this.name = name;
    this.index = index;
    this.shape = shape;
    this.hidden = hidden;
  }

  @Override
  public a3.c_2 createContent(s_2 drawable, g3.b_2 layer) {
    return new q_2(drawable, layer, this);
  }

  @Override
  public String toString() {
    return "ShapePath{" + "name=" + name + ", index=" + index + '}';
  }
}
