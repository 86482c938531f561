package f3;

/** Kind of a gradient. */
public enum f_2 {
  LINEAR,
  RADIAL
}
