// Stand-in for a class of the Google Mobile Ads SDK (not served by Maven Central): only the
// members the app's merged classes call; nothing is sent anywhere.
package com.google.android.gms.ads.internal.client;

import android.os.RemoteException;

/** Listener of an ad load; zze reports a failure code. */
public interface zzbh {
    void zze(int errorCode) throws RemoteException;
}
