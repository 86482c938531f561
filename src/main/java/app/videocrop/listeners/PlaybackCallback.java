package app.videocrop.listeners;

/**
 * Player events passed on to the UI.
 */
public interface PlaybackCallback {
    void onSizeChanged(int width, int height);
    /**
     * Current playback position, in milliseconds.
     */
    void onTimeChanged(int progressMs);
    void onFinished();
}
