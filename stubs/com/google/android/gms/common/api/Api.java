// Stand-in for com.google.android.gms.common.api.Api (Google Play services, not served by Maven
// Central): only the type the app's merged classes name.
package com.google.android.gms.common.api;

public final class Api {

    /** A client bound to a Play services API. */
    public interface Client {
    }
}
