// Stand-in for a class of Google's measurement library (not served by Maven Central): only the
// members the app's merged classes use; nothing is recorded or sent anywhere.
package com.google.android.gms.internal.measurement;

/** A flag set of the measurement library. */
public final class xb {
}
