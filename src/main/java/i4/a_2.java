/* A shrunk interface of the bundled ads SDK, with the method the merged ClickListenerIndexed implements. */
package i4;

public interface a_2 {
    void b(int panelState, long startTime);
}
