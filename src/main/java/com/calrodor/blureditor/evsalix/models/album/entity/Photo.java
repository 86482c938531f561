package com.calrodor.blureditor.evsalix.models.album.entity;

import android.net.Uri;

/** One video of the device's MediaStore, as the gallery lists it. */
public class Photo {
    public final String name;
    public final Uri uri;
    public final String filePath;
    /** Frame size from MediaStore (0 when unknown); the preview shows a tall one as a long image. */
    public final int width;
    public final int height;

    /**
     * No checks are made: a null uri or path is stored as given.
     */
    public Photo(String name, Uri uri, String filePath, int width, int height) {
        this.name = name;
        this.uri = uri;
        this.filePath = filePath;
        this.width = width;
        this.height = height;
    }

    @Override
    public String toString() {
        // Lists and logs show the file path, not the name.
        return filePath;
    }
}
