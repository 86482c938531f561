/* A shrunk interface of the bundled ads SDK, with the method the merged MultiCallback implements. */
package g4;

public interface a_2 {
    /**
     * Implemented by MultiCallback, which decides what the three values mean.
     */
    void d(int panelState, String str, long startTime);
}
