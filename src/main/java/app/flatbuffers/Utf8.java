package app.flatbuffers;

/** The shared UTF-8 codec tables read their strings with; Table makes sure the default exists. */
public class Utf8 {
  /**
   * It is static, so one codec is shared by every reader in the process.
   */
  public static Utf8 defaultInstance;
}
