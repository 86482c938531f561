package util;

/** One step of a 31-based hash: (seed + s.hashCode()) * multiplier. */
public final class HashUtils {
  public static int hash(String s, int seed, int multiplier) {
    // Int overflow wraps, as in String.hashCode, and a null s throws.
    return (seed + s.hashCode()) * multiplier;
  }
}
