package app.lottie.content;

import app.lottie.model.MergePathsModel;

/** Merge-paths content built by MergePathsModel.createContent when the drawable enables merge paths. */
public final class MergePathsContent implements Content {
  /**
   * Only the model is kept, with no drawable or layer.
   */
  public final MergePathsModel model;

  public MergePathsContent(MergePathsModel model) {
    this.model = model;
  }
}
