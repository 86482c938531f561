package w8;

/** The shared UTF-8 codec tables read their strings with; Table makes sure the default exists. */
public class f_2 {
  public static f_2 u;
}
