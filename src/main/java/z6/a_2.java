/* A shrunk class of Google Play services' base library, with the members the merged classes use. */
package z6;

import android.os.IBinder;

/** The telemetry logging service's proxy. */
public final class a_2 extends i7.a_2 {
    public a_2(IBinder binder) {
        super(binder, "com.google.android.gms.common.internal.service.IClientTelemetryService");
    }
}
