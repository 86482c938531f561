package y2;

/** The drawable shape contents are built for; F says whether merge paths are enabled. */
public class s_2 {
  public boolean F;
}
