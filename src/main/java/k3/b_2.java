package k3;

import android.util.Log;

/** Logger of the animation code. */
public final class b_2 {
  public static void b(String message) {
    Log.w("LOTTIE", message);
  }
}
