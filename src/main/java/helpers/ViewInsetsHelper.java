package helpers;

import android.app.Activity;
import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

/**
 * Keeps a screen's root view clear of the system bars: the bars' insets become the view's padding,
 * so the header is not drawn under the status bar when the window runs edge to edge.
 */
public final class ViewInsetsHelper {
    private ViewInsetsHelper() {
    }

    public static void apply(Activity activity, View root) {
        ViewCompat.setOnApplyWindowInsetsListener(root, (view, insets) -> {
            Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            view.setPadding(bars.left, bars.top, bars.right, bars.bottom);
            // Insets are returned unconsumed so that child views can still read them.
            return insets;
        });
        // Asks for a new insets pass; a listener set after the first dispatch would otherwise wait
        // for the next one.
        ViewCompat.requestApplyInsets(root);
    }
}
