package statusbar;

import android.app.Activity;
import android.os.Build;
import android.view.View;

/** Status bar appearance of a screen. */
public final class StatusBarHelper {
    private static final StatusBarHelper instance = new StatusBarHelper();

    private StatusBarHelper() {
    }

    public static StatusBarHelper getInstance() {
        return instance;
    }

    /** Dark status bar icons, for a light status bar colour (API 23+). */
    public void setStatusDark(Activity activity) {
        // The light status bar flag exists from API 23 on; older versions keep light icons.
        if (Build.VERSION.SDK_INT >= 23) {
            View decor = activity.getWindow().getDecorView();
            // ORed in so that the other system UI flags already set stay in place.
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }
}
