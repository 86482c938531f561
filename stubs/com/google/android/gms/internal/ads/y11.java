// Stand-in for a class of the Google Mobile Ads SDK (not served by Maven Central): only the
// members the app's merged classes call; nothing is sent anywhere.
package com.google.android.gms.internal.ads;

/** Listener of overlay events. */
public interface y11 {
    void handleOverlayEvent(hw0 event);
}
