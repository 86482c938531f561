/* A shrunk interface of the bundled ads SDK, with the method the merged MultiCallback implements. */
package i4;

public interface a_2 {
    /**
     * Implemented by MultiCallback, which decides what both values mean.
     */
    void b(int panelState, long startTime);
}
