/* A shrunk class of Google Play services' base library, with the members the merged classes use. */
package i7;

import android.os.IBinder;

/** Proxy of a remote binder service: u the binder, v its interface descriptor. */
public class a_2 {
    public final IBinder u;
    public final String v;

    public a_2(IBinder u, String v) {
        this.u = u;
        this.v = v;
    }
}
