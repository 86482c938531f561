// Stand-in for a class of the Google Mobile Ads SDK (not served by Maven Central): only the
// members the app's merged classes call; nothing is sent anywhere.
package com.google.android.gms.ads.internal;

/** Holds B, the reporter of timings; the stand-in's reporter sends nothing. */
public final class zzi {
    public final Reporter B = new Reporter();

    public static final class Reporter {
        public void d(int state, long elapsedMillis) {
        }

        public void e(int state, long elapsedMillis, Object a, Object b, String message) {
        }
    }
}
