/* A shrunk class of Google Play services' base library, with the members the merged classes use. */
package i7;

public final class b_2 {
    public static final int a = 0;
}
