package androidx.fragment.app;

import androidx.activity.OnBackPressedCallback;

import com.calrodor.blureditor.BlurHome;

/** A merged back-press callback of the app, one job per kind. Kind 1: home shows the rate dialog. */
public final class HomeBackPressedCallback extends OnBackPressedCallback {
    public final int kind;
    public final Object target;

    /**
     * enabled goes to OnBackPressedCallback and decides whether back presses reach this callback
     * at all.
     */
    public HomeBackPressedCallback(int kind, Object target, boolean enabled) {
        super(enabled);
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void handleOnBackPressed() {
        switch (kind) {
            // Any other kind still takes the back press but does nothing with it.
            case 1:
                BlurHome.showRateDialog((BlurHome) target);
                break;
        }
    }
}
