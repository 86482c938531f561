package helpers;

import android.util.Log;

import com.calrodor.blureditor.BlurHome;

import tasks.PendingTask;

/** Home's callbacks: the end of the consent step and the end of the in-app update check. */
public final class HomeCallback implements PendingTask.Listener {
    public final BlurHome home;

    public HomeCallback(BlurHome home) {
        this.home = home;
    }

    /**
     * Only logs the status; nothing else follows from it here.
     */
    public void onConsentGathered(int consentStatus) {
        Log.i("HomeCallback", "Consent status " + consentStatus);
    }

    @Override
    public void onComplete(PendingTask task) {
        // A failed check is logged with its exception and otherwise ignored, so home carries on.
        if (task.isSuccessful()) {
            Log.i("HomeCallback", "Update info: " + task.getResult());
        } else {
            Log.e("HomeCallback", "Update check failed: " + task.getException());
        }
    }
}
