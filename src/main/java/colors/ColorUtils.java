package colors;

import android.graphics.Color;

/** Colour checks for the status bar. */
public final class ColorUtils {
    private ColorUtils() {
    }

    /** True when the colour is light (luminance at or above one half), so dark icons are needed on it. */
    public static boolean isLightColor(int color) {
        // The weights sum to 1: white gives 1.0, black 0, pure red 0.299.
        double luminance = (0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color)) / 255;
        return luminance >= 0.5;
    }
}
