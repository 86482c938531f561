/*
 * Handles the exit button of a dialog over PlayVideoActivity: it closes the dialog, brings
 * BlurHome to the front, finishes the player and then shows the player's interstitial ad if one is
 * loaded.
 */
package app.ads;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.calrodor.blureditor.BlurHome;
import com.calrodor.blureditor.playvideo.PlayVideoActivity;
import com.google.android.gms.ads.interstitial.InterstitialAd;

public final class InterstitialExitListener implements View.OnClickListener  {
   public final PlayVideoActivity activity;
      public final Dialog dialog;

    public InterstitialExitListener(PlayVideoActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();

        Intent mainIntent = new Intent(activity, BlurHome.class);
        // CLEAR_TOP removes activities stacked above an existing BlurHome rather than adding a
        // second copy.
        mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);

        activity.startActivity(mainIntent);
        activity.finish();
        try {
            InterstitialAd interstitialAd = activity.mInterstitialAd;
            // A null field means no interstitial is ready, and the exit goes ahead without an ad.
            if (interstitialAd != null) {
                interstitialAd.show(activity);
            }
        } catch (Exception ex) {
            // ignored
        }
    }

}
