package app.videocrop.listeners;

/**
 * One video entry: its file path, size in bytes and list position, with the duration and the
 * rotation its metadata gives.
 */
public final class VideoInfo {
    public String path;
    public long sizeBytes;
    public int index;
    public long durationMs;
    public int rotation;
}
