// Stand-in for Google Mobile Ads' InitializationStatus (not served by Maven Central): the app
// reads none of its members.
package com.google.android.gms.ads.initialization;

/**
 * Has no getAdapterStatusMap, unlike the SDK's interface.
 */
public interface InitializationStatus {
}
