package helpers;

import android.app.Activity;

/**
 * Home's ad consent step. The consent service belongs to the ads SDK, which is not part of this
 * build (ads are stand-ins that serve nothing), so no consent form is needed: the answer is "not
 * required", handed straight to the callback.
 */
public final class ConsentHelper {
    public static final int NOT_REQUIRED = 1;

    public final Activity activity;
    public int consentStatus;

    public ConsentHelper(Activity activity) {
        this.activity = activity;
    }

    public void requestConsent(HomeCallback callback) {
        // Stored before the callback runs, so a read of consentStatus from inside it already sees
        // NOT_REQUIRED.
        consentStatus = NOT_REQUIRED;
        // The callback runs at once, on the caller's thread.
        callback.onConsentGathered(consentStatus);
    }
}
