package app.lottie.model;


import app.lottie.LottieDrawable;
import app.lottie.content.Content;
import app.lottie.content.MergePathsContent;
import app.lottie.layer.BaseLayer;
import app.lottie.utils.Logger;

public final class MergePathsModel implements ContentModel {
  public final int mode;
  public final boolean hidden;

  public MergePathsModel(String name, int mode, boolean hidden) {
    this.mode = mode;
    this.hidden = hidden;
  }

  @Override
  public Content createContent(LottieDrawable drawable, BaseLayer layer) {
    // When drawable.enableMergePaths is false, this logs a message and returns null, so callers must handle a
    // missing content.
    if (!drawable.enableMergePaths) {
      Logger.warning(
          "Animation contains merge paths but they are disabled.");
      return null;
    }
    return new MergePathsContent(this);
  }

  @Override
  public String toString() {
    return "MergePaths{" + "mode=" + this.mode + '}';
  }
}
