package settings;

import java.util.ArrayList;
import java.util.List;

import helpers.ImageEngine;

/** What the gallery offers, set by the screen that opens it. */
public final class PickerSettings {
    /** Most videos that can be picked at once. */
    public static int maxCount = 1;
    /** Media types listed ("video"). */
    public static List<String> fileTypes = new ArrayList<>();
    /**
     * Static and process-wide: values one screen sets stay for the next gallery opening unless
     * reset, so each opener must set every field it relies on.
     */
    public static boolean videoOnly;
    public static boolean multiSelect;
    /** Whether the picked count is shown. */
    public static boolean showCount;
    /** Whether the original file is used rather than a compressed copy. */
    public static boolean useOriginal;
    /** Items picked before the gallery opens (none). */
    public static ArrayList<Object> selectedItems;
    /**
     * Loads the gallery's thumbnails; installed by app.core.CommonUtils.installImageEngine, and the
     * same engine when a gallery screen is started without home.
     */
    public static ImageEngine imageEngine = ImageEngine.getInstance();

    private PickerSettings() {
    }
}
