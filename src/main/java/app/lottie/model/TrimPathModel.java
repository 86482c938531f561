/*
 * Immutable trim-path description: a type code, start, end and offset values and a hidden flag;
 * createContent builds a TrimPathContent from the layer and this model, without passing the
 * drawable.
 */
package app.lottie.model;

import app.lottie.LottieDrawable;
import app.lottie.animatable.AnimatableFloatValue;
import app.lottie.content.Content;
import app.lottie.content.TrimPathContent;
import app.lottie.layer.BaseLayer;

public final class TrimPathModel implements ContentModel {

  public final int type;

  public final boolean hidden;
  public final AnimatableFloatValue start;
  public final AnimatableFloatValue end;
  public final AnimatableFloatValue offset;

  public TrimPathModel(String name, int type, AnimatableFloatValue start, AnimatableFloatValue end, AnimatableFloatValue offset, boolean hidden) {
    this.type = type;
    this.start = start;
    this.end = end;
    this.offset = offset;
    this.hidden = hidden;
  }

  @Override
  public Content createContent(LottieDrawable drawable, BaseLayer layer) {
    return new TrimPathContent(layer, this);
  }

  @Override
  public String toString() {
    // Shows start, end and offset using each value's own toString.
    return "Trim Path: {start: "
        + start
        + ", end: "
        + end
        + ", offset: "
        + offset
        + "}";
  }
}
