// Stand-in for a class of the Google Mobile Ads SDK (not served by Maven Central): only the
// members the app's merged classes call; nothing is sent anywhere.
package com.google.android.gms.internal.ads;

/** Callback of a pending SDK result: a with the value, v with the failure. */
public interface kv0 {
    void a(Object obj);

    void v(Throwable th);
}
