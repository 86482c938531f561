package app.lottie.model;

/** Kind of a gradient. */
public enum GradientType {
  /**
   * There are only two kinds, so a switch over this type needs a case for each.
   */
  LINEAR,
  RADIAL
}
