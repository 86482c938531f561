package app.imagetarget;

import android.widget.ImageView;

/**
 * Image target for an ImageView that also holds a resize value given at construction.
 */
public final class SizedImageTarget extends BaseImageViewTarget {
    public final int resizeValue;

    public SizedImageTarget(ImageView imageView, int reSizeImageValue) {
        super(imageView);
        this.resizeValue = reSizeImageValue;
    }
}
