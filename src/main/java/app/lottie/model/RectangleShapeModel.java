package app.lottie.model;

import y2.s_2;

/**
 * Two kinds share one class. The first constructor sets type 0 and the second sets type 1, and the
 * meaning of the fields depends on type.
 */
public final class RectangleShapeModel implements ContentModel {

  public final int type;
  public final e3.e_2 position;
  public final Object size;
  public final e3.b_2 cornerRadius;
  public final String name;
  public final boolean hidden;

  public RectangleShapeModel(
      String name,
      e3.e_2 position,
      e3.a_2 size,
      e3.b_2 cornerRadius,
      boolean hidden) {
    this.type = 0;
    this.name = name;
    this.position = position;
    this.size = size;
    this.cornerRadius = cornerRadius;
    this.hidden = hidden;
  }

  public RectangleShapeModel(
          String name, e3.b_2 cornerRadius, e3.b_2 rotation, e3.d_2 innerRadius, boolean hidden) {
    this.type = 1;
    this.name = name;
    this.cornerRadius = cornerRadius;
    // For type 1, position holds the rotation and size holds the inner radius.
    this.position = rotation;
    this.size = innerRadius;
    this.hidden = hidden;
  }

  public a3.c_2 createContent(s_2 drawable, g3.b_2 layer) {
    switch (this.type) {
      case 0:
        return new a3.o_2(drawable, layer, this);
      default:
        return new a3.p_2(drawable, layer, this);
    }
  }

  public String toString() {
    switch (this.type) {
      case 0:
        // The e3.a_2 cast holds only for type 0, where size came from an e3.a_2 argument.
        return "RectangleShape{" + "position=" + this.position + ", size=" + (e3.a_2) this.size + '}';
      default:
        // Other types print Object's default text.
        return super.toString();
    }
  }
}
