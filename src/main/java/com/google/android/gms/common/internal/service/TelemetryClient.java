/* A shrunk class of Google Play services' base library, with the members the merged classes use. */
package com.google.android.gms.common.internal.service;

import com.google.android.gms.common.api.Api;

/** The telemetry client: getService gives the bound service's proxy. */
public abstract class TelemetryClient implements Api.Client {
    /**
     * This returns the proxy as a plain Object, so a cast is needed to use it.
     */
    public abstract Object getService();
}
