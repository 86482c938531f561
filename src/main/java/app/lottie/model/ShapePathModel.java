/*
 * Immutable path shape entry: name, index, the animated shape value and a hidden flag; toString
 * reports name and index only.
 */
package app.lottie.model;

import app.lottie.content.ShapeContent;

import app.lottie.LottieDrawable;
import app.lottie.animatable.BaseAnimatableValue;
import app.lottie.content.Content;
import app.lottie.layer.BaseLayer;

/**
 * Path shape model. Each createContent call builds a new ShapeContent for the given drawable and layer.
 */
public final class ShapePathModel implements ContentModel {
  public final String name;
  public final int index;
  public final BaseAnimatableValue shape;
  public final boolean hidden;

  public ShapePathModel(String name, int index, BaseAnimatableValue shape, boolean hidden) {
    this.name = name;
    // index is stored as given; within this class it is read just by toString.
    this.index = index;
    this.shape = shape;
    this.hidden = hidden;
  }

  @Override
  public Content createContent(LottieDrawable drawable, BaseLayer layer) {
    return new ShapeContent(drawable, layer, this);
  }

  @Override
  public String toString() {
    return "ShapePath{" + "name=" + name + ", index=" + index + '}';
  }
}
