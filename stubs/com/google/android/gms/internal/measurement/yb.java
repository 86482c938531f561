// Stand-in for a class of Google's measurement library (not served by Maven Central): only the
// members the app's merged classes use; nothing is recorded or sent anywhere.
package com.google.android.gms.internal.measurement;

/** Supplies the flag set xb; v is the shared supplier. */
public final class yb {
    public static final yb v = new yb();

    public Object zza() {
        return new xb();
    }
}
