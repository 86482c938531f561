/* A shrunk class of Google Play services' base library, with the members the merged classes use. */
package com.google.android.gms.internal.base;

import android.os.IBinder;

/** Proxy of a remote binder service: remote the binder, descriptor its interface descriptor. */
public class BaseProxy {
    public final IBinder remote;
    public final String descriptor;

    /**
     * Both fields are final, so one proxy serves one binder under one descriptor.
     */
    public BaseProxy(IBinder remote, String descriptor) {
        this.remote = remote;
        this.descriptor = descriptor;
    }
}
