package a3;

import app.lottie.model.MergePathsModel;

/** Merge-paths content built by MergePathsModel.createContent when the drawable enables merge paths. */
public final class l_2 implements c_2 {
  public final MergePathsModel model;

  public l_2(MergePathsModel model) {
    this.model = model;
  }
}
