package sizing;

import android.view.ViewTreeObserver;

/** The pre-draw listener a SizeDeterminer registers to learn its view's size once laid out. */
public interface LayoutListener extends ViewTreeObserver.OnPreDrawListener {
}
