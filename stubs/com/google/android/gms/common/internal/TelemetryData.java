// Stand-in for a class of Google Play services (not served by Maven Central): only the members
// the app's merged classes call; nothing is sent anywhere.
package com.google.android.gms.common.internal;

import android.os.Parcel;

/** Telemetry of API calls; the stand-in carries no entries. */
public class TelemetryData {
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(0);
    }
}
