// Stand-in for a class of Google's measurement library (not served by Maven Central): only the
// members the app's merged classes use; nothing is recorded or sent anywhere.
package com.google.android.gms.internal.ads;

/** Session tracker: w is its clock, d records an activity change at a time. */
public final class v1_2 {
    public final Object w;
    public long lastEventTime;

    public v1_2(Object clock) {
        this.w = clock;
    }

    public void d(long eventTime, boolean foreground, boolean fromUser) {
        lastEventTime = eventTime;
    }
}
