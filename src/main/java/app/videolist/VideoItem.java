/*
 * Immutable record of one listed video: its display name, its file path, its duration text in
 * hh:mm:ss form and the path its thumbnail is loaded from.
 */
package app.videolist;

public final class VideoItem {
    public final String displayName;
    public final String path;
    public final String durationText;
    public final String imagePath;
    public VideoItem(String displayName, String path, String durationText, String imagePath) {
        this.displayName = displayName;
        this.path = path;
        this.durationText = durationText;
        this.imagePath = imagePath;
    }
}
