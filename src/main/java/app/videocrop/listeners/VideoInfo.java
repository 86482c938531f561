package app.videocrop.listeners;

/**
 * One video entry: its file path, size in bytes and list position.
 */
public final class VideoInfo {
    public String path;
    public long sizeBytes;
    public int index;
}
