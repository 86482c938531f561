package androidx.appcompat.widget;

import holders.ContextHolder;

import updateservice.InstanceProvider;

/**
 * A merged class of the app: a component wiring its objects' providers.
 * From a ContextHolder: the in-app update component; u = the context, v = the update service,
 * A = the update manager.
 */
public final class i4_2 {
    public Object u;
    public Object v;
    public Object w;
    public Object x;
    public Object y;
    public Object z;
    public Object A;

    public i4_2(ContextHolder holder) {
        this.u = holder;
        this.v = new InstanceProvider(this, 0);
        this.A = new InstanceProvider(this, 1);
    }
}
