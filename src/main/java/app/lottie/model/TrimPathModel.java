package app.lottie.model;

import y2.s_2;

public final class TrimPathModel implements ContentModel {

  public final int type;

  public final boolean hidden;
  public final e3.b_2 start;
  public final e3.b_2 end;
  public final e3.b_2 offset;

  public TrimPathModel(String name, int type, e3.b_2 start, e3.b_2 end, e3.b_2 offset, boolean hidden) {
    this.type = type;
    this.start = start;
    this.end = end;
    this.offset = offset;
    this.hidden = hidden;
  }

  @Override
  public a3.c_2 createContent(s_2 drawable, g3.b_2 layer) {
    // The content receives only the layer and this model. The drawable is not passed on.
    return new a3.s_2(layer, this);
  }

  @Override
  public String toString() {
    // start, end and offset print through their own toString.
    return "Trim Path: {start: "
        + start
        + ", end: "
        + end
        + ", offset: "
        + offset
        + "}";
  }
}
