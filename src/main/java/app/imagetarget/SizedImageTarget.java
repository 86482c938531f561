/*
 * Glide DrawableImageViewTarget for an ImageView that also carries an int resize value given at
 * construction.
 */
package app.imagetarget;

import android.widget.ImageView;

import com.bumptech.glide.request.target.DrawableImageViewTarget;

public final class SizedImageTarget extends DrawableImageViewTarget {
    public final int resizeValue;

    public SizedImageTarget(ImageView imageView, int reSizeImageValue) {
        super(imageView);
        this.resizeValue = reSizeImageValue;
    }
}
