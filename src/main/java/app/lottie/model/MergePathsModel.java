package app.lottie.model;


import y2.s_2;

public final class MergePathsModel implements ContentModel {
  public final int mode;
  public final boolean hidden;

  public MergePathsModel(String name, int mode, boolean hidden) {
    this.mode = mode;
    this.hidden = hidden;
  }

  @Override
  public a3.c_2 createContent(s_2 drawable, g3.b_2 layer) {
    // When drawable.F is false, this logs a message and returns null, so callers must handle a
    // missing content.
    if (!drawable.F) {
      k3.b_2.b(
          "Animation contains merge paths but they are disabled.");
      return null;
    }
    return new a3.l_2(this);
  }

  @Override
  public String toString() {
    return "MergePaths{" + "mode=" + this.mode + '}';
  }
}
