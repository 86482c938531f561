package app.lottie;

/** The drawable shape contents are built for; enableMergePaths says whether merge paths are enabled. */
public class LottieDrawable {
  /**
   * A MergePathsContent is built only while this is true.
   */
  public boolean enableMergePaths;
}
