package helpers;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/** The gallery's thumbnail loader: Glide draws a video's frame or a picture into a view. */
public final class ImageEngine {
    private static ImageEngine instance;

    private ImageEngine() {
    }

    /**
     * Synchronized so that two threads calling it first at the same moment still share one
     * instance.
     */
    public static synchronized ImageEngine getInstance() {
        if (instance == null) {
            instance = new ImageEngine();
        }
        return instance;
    }

    public void loadImage(Context context, Uri uri, ImageView imageView) {
        // Glide.with(context) ties the request to that context's lifecycle.
        Glide.with(context).load(uri).into(imageView);
    }
}
