// Stand-in for Google Play services' AdvertisingIdClient (not served by Maven Central): no
// advertising id service is bound, so there is nothing to release.
package com.google.android.gms.ads.identifier;

public class AdvertisingIdClient {
  /** Releases the service connection; none is ever made here. */
  public void zza() {
  }
}
