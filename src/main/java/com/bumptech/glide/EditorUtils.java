package com.bumptech.glide;

import android.content.Context;
import android.media.MediaMetadataRetriever;

import app.videocrop.listeners.VideoInfo;

import java.io.File;

/**
 * The editors' screen and media helpers: screen size, the speed factor for cut times, and the
 * facts of a video file.
 */
public final class EditorUtils {

    /** Screen width in pixels. */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /** Screen height in pixels. */
    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * Factor that turns positions on the trim bar (media milliseconds) into milliseconds of the
     * result played at the given speed: 2x plays a second of media in half a second.
     */
    public static float speedFactor(float speed) {
        // Example: speed 2 gives 0.5, so 4000 ms on the bar plays in 2000 ms. Speed 0 gives
        // Infinity.
        return 1.0f / speed;
    }

    /**
     * Reads a video file's facts: path, size in bytes, duration in milliseconds and the rotation
     * in degrees that its metadata asks for.
     */
    public static VideoInfo readVideoInfo(String path) {
        VideoInfo info = new VideoInfo();
        info.path = path;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            // File.length returns 0 for a missing file instead of throwing.
            info.sizeBytes = new File(path).length();
            retriever.setDataSource(path);
            info.durationMs = parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
            info.rotation = (int) parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION));
        } catch (RuntimeException e) {
            // A missing path or a file the retriever cannot read keeps size, duration and rotation
            // at 0.
        } finally {
            try {
                // Released in finally, so the retriever is freed even after a failure.
                retriever.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return info;
    }

    private static long parse(String value) {
        // A missing key gives 0. Non-numeric text throws NumberFormatException, which
        // readVideoInfo's RuntimeException clause catches.
        return value == null ? 0 : Long.parseLong(value);
    }
}
