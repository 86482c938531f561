package app.lottie.utils;

import android.util.Log;

/** Logger of the animation code. */
public final class Logger {
  /**
   * Every message is written to logcat at warn level under the tag LOTTIE.
   */
  public static void warning(String message) {
    Log.w("LOTTIE", message);
  }
}
