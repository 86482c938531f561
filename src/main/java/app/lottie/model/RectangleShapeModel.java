/*
 * One class for two kinds of shape content, told apart by type, which each constructor fixes. The
 * form taking a point position and a size sets type 0, and createContent builds a
 * RectangleContent; the form taking float values and an AnimatableTransform sets type 1 and builds
 * a RepeaterContent. In the type 1 form the rotation argument lands in position and innerRadius in
 * size, so readers must check type before interpreting those fields.
 */
package app.lottie.model;

import app.lottie.LottieDrawable;
import app.lottie.animatable.AnimatableFloatValue;
import app.lottie.animatable.AnimatablePointValue;
import app.lottie.animatable.AnimatableTransform;
import app.lottie.animatable.BaseAnimatableValue;
import app.lottie.content.Content;
import app.lottie.content.RectangleContent;
import app.lottie.content.RepeaterContent;
import app.lottie.layer.BaseLayer;

public final class RectangleShapeModel implements ContentModel {

  public final int type;
  public final AnimatablePointValue position;
  /**
   * Declared as Object because it holds a BaseAnimatableValue for type 0 and an
   * AnimatableTransform for type 1.
   */
  public final Object size;
  public final AnimatableFloatValue cornerRadius;
  public final String name;
  public final boolean hidden;

  public RectangleShapeModel(
      String name,
      AnimatablePointValue position,
      BaseAnimatableValue size,
      AnimatableFloatValue cornerRadius,
      boolean hidden) {
    this.type = 0;
    this.name = name;
    this.position = position;
    this.size = size;
    this.cornerRadius = cornerRadius;
    this.hidden = hidden;
  }

  public RectangleShapeModel(
          String name, AnimatableFloatValue cornerRadius, AnimatableFloatValue rotation, AnimatableTransform innerRadius, boolean hidden) {
    this.type = 1;
    this.name = name;
    this.cornerRadius = cornerRadius;
    this.position = rotation;
    this.size = innerRadius;
    this.hidden = hidden;
  }

  public Content createContent(LottieDrawable drawable, BaseLayer layer) {
    switch (this.type) {
      case 0:
        return new RectangleContent(drawable, layer, this);
      default:
        return new RepeaterContent(drawable, layer, this);
    }
  }

  public String toString() {
    switch (this.type) {
      case 0:
        // The BaseAnimatableValue cast holds only for type 0, where size came from a BaseAnimatableValue argument.
        return "RectangleShape{" + "position=" + this.position + ", size=" + (BaseAnimatableValue) this.size + '}';
      default:
        return super.toString();
    }
  }
}
