/*
 * Receives the ads SDK's initialization-complete callback and does nothing with it; the
 * constructor's int argument is also discarded.
 */
package app.ads;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class MobileAdsInitListener implements OnInitializationCompleteListener {
    public MobileAdsInitListener(int i) {
    }

    @Override
    public final void onInitializationComplete(InitializationStatus status) {
    }
}
