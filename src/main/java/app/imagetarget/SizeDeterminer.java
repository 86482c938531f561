/*
 * Works out the pixel size an image should be loaded at for a view, one axis at a time. getWidth
 * and getHeight read the view's padding and layout parameter, then resolveDimension picks the
 * first usable value from the parameter, the measured view size, or a screen-based fallback. The
 * screen fallback is cached in a static field shared by every instance.
 */
package app.imagetarget;

import android.content.Context;
import android.graphics.Point;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import java.util.ArrayList;

import java.util.Objects;

import sizing.LayoutListener;

public final class SizeDeterminer {
    /**
     * Longer side of the default display in pixels, computed on first need and then reused by
     * every SizeDeterminer; null until then.
     */
    public static Integer screenSize = null;
    public final View view;
    public final ArrayList callbacks = new ArrayList();
    public LayoutListener layoutListener;

    public SizeDeterminer(View view) {
        this.view = view;
    }

    public int resolveDimension(int viewSize, int paramSize, int padding) {
        // A fixed layout size minus padding wins first, e.g. height 300 with padding 20 gives 280;
        // MATCH_PARENT (-1) and WRAP_CONTENT (-2) give negatives and fall through.
        int availableSpace = paramSize - padding;
        if (availableSpace > 0) {
            return availableSpace;
        }
        // Next comes the measured view size minus padding, e.g. a view 500 tall with padding 20
        // gives 480; an unmeasured view reports 0 and falls through.
        int viewAvailableSpace = viewSize - padding;
        if (viewAvailableSpace > 0) {
            return viewAvailableSpace;
        }
        View view = this.view;
        // 0 means the size is not known yet; it is returned while a layout is pending, or when the
        // parameter is anything but WRAP_CONTENT, such as MATCH_PARENT or the 0 used for missing
        // layout params.
        if (view.isLayoutRequested() || paramSize != ViewGroup.LayoutParams.WRAP_CONTENT) {
            return 0;
        }
        if (Log.isLoggable("ViewTarget", Log.INFO)) {
            Log.i("ViewTarget", "Glide treats LayoutParams.WRAP_CONTENT as a request for an image the size of this device's screen dimensions. If you want to load the original image and are ok with the corresponding memory cost and OOMs (depending on the input size), use override(Target.SIZE_ORIGINAL). Otherwise, use LayoutParams.MATCH_PARENT, set layout_width and layout_height to fixed dimension, or use .override() with fixed dimensions.");
        }
        Context context = view.getContext();
        // Only a settled WRAP_CONTENT view with no usable size gets here; a 1080 by 2340 display
        // yields 2340 for either axis.
        if (screenSize == null) {
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            Objects.requireNonNull(windowManager);
            Display display = windowManager.getDefaultDisplay();
            Point displaySize = new Point();
            display.getSize(displaySize);
            screenSize = Math.max(displaySize.x, displaySize.y);
        }
        return screenSize;
    }

    public int getHeight() {
        View view = this.view;
        int paddingTop = view.getPaddingTop();
        int verticalPadding = paddingTop + view.getPaddingBottom();
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        int paramHeight;
        // Missing layout params count as 0, so the result rests on the measured size alone.
        if (layoutParams != null) {
            paramHeight = layoutParams.height;
        } else {
            paramHeight = 0;
        }
        return resolveDimension(view.getHeight(), paramHeight, verticalPadding);
    }

    public int getWidth() {
        View view = this.view;
        int paddingLeft = view.getPaddingLeft();
        int horizontalPadding = paddingLeft + view.getPaddingRight();
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        int paramWidth;
        if (layoutParams != null) {
            paramWidth = layoutParams.width;
        } else {
            paramWidth = 0;
        }
        return resolveDimension(view.getWidth(), paramWidth, horizontalPadding);
    }
}
