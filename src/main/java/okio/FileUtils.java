package okio;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * File helpers: the time stamp the editors name their output files with, and the size of a
 * folder in the saved-videos list.
 */
public final class FileUtils {

    /** Local date and time of the given moment as a file-name stamp, e.g. "20240131_235959". */
    public static String timeStamp(long millis) {
        // Locale.US keeps the digits ASCII whatever the device language. SimpleDateFormat is not
        // thread-safe, so each call makes its own.
        return new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date(millis));
    }

    /** Size in bytes of a folder and everything under it. */
    public static long folderSize(File directory) {
        long size = 0;
        // listFiles returns null for a non-directory or an unreadable folder, which then counts as
        // 0 bytes.
        File[] files = directory.listFiles();
        if (files != null) {
            for (File file : files) {
                size += file.isDirectory() ? folderSize(file) : file.length();
            }
        }
        return size;
    }
}
