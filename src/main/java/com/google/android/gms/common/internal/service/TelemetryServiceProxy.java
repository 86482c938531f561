/* A shrunk class of Google Play services' base library, with the members the merged classes use. */
package com.google.android.gms.common.internal.service;

import android.os.IBinder;

import com.google.android.gms.internal.base.BaseProxy;

/** The telemetry logging service's proxy. */
public final class TelemetryServiceProxy extends BaseProxy {
    public TelemetryServiceProxy(IBinder binder) {
        // The descriptor names the remote interface. Binder calls whose interface token does not
        // match the service's own are refused.
        super(binder, "com.google.android.gms.common.internal.service.IClientTelemetryService");
    }
}
