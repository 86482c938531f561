// Stand-in for a class of the Google Mobile Ads SDK (not served by Maven Central): only the
// members the app's merged classes call; nothing is sent anywhere.
package com.google.android.gms.ads.internal.overlay;

import java.util.Map;

/** Overlay state: a session id, a pending request and a shown flag; a(...) reports an event. */
public final class zzw {
    public String a;
    public Object b;
    public boolean e;

    public void a(String event, Map params) {
    }
}
