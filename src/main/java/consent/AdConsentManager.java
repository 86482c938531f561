package consent;

import android.app.Activity;
import android.content.Context;

/**
 * Ad consent of the gallery's banner screens. Consent is an ad service, which this build does not
 * rebuild: it is never required, so gathering it asks nothing.
 */
public final class AdConsentManager {
    private static AdConsentManager instance;

    private AdConsentManager() {
    }

    /**
     * Synchronized so that concurrent first calls still create just one instance. The context is
     * not kept.
     */
    public static synchronized AdConsentManager getInstance(Context context) {
        if (instance == null) {
            instance = new AdConsentManager();
        }
        return instance;
    }

    /**
     * This does nothing and shows nothing.
     */
    public void gatherConsent(Activity activity) {
    }
}
