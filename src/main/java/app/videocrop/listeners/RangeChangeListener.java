package app.videocrop.listeners;

/**
 * Trim bar (DurView) events passed on to the UI.
 */
public interface RangeChangeListener {
    /**
     * Start and end of the selected range, in milliseconds.
     */
    void onRangeChanged(int startMs, int endMs);
    /**
     * Current playback position, in milliseconds.
     */
    void onTimeChanged(int progressMs);
    void onFinished();
}
