package appupdate;

import android.os.RemoteException;

import tasks.TaskSource;

/**
 * A call to the store's update service, one kind per call.
 * service is the update service (for kind 2 its connection), source the task source it completes.
 * Kind 0: requestUpdateInfo (c = package name).
 * Kind 1: completeUpdate (d = package name).
 * Kind 2: runs call d on the connection's thread, failing source when it throws.
 */
public final class ServiceCallRunnable implements Runnable {
    public final Object service;
    public final Object source;
    public final Object c;
    public final Object d;
    public final int kind;

    public ServiceCallRunnable(Object service, Object source, Object c, Object d, int kind) {
        this.service = service;
        this.source = source;
        this.c = c;
        this.d = d;
        this.kind = kind;
    }

    public ServiceCallRunnable(Object service, Object source, Object c, Object d) {
        // The four-argument form is kind 0, the requestUpdateInfo call.
        this(service, source, c, d, 0);
    }

    @Override
    public void run() {
        // Kinds other than 1 and 2 take the requestUpdateInfo path.
        switch (kind) {
            case 2:
                // Only RuntimeException is caught; an Error thrown by the call propagates and
                // leaves source unfinished.
                try {
                    ((Runnable) d).run();
                } catch (RuntimeException e) {
                    AppUpdateService.logger.error("error in update service call: %s", e);
                    ((TaskSource) source).setException(e);
                }
                return;
            case 1:
                // Kind 1 takes the package name from d, kind 0 from c.
                fail("completeUpdate", (String) d);
                return;
            default:
                fail("requestUpdateInfo", (String) c);
        }
    }

    /** The store's update service interface is not part of this build: the call cannot be made. */
    private void fail(String call, String packageName) {
        AppUpdateService.logger.error("%s(%s) failed: no update service interface", call, packageName);
        ((TaskSource) source).setException(new RemoteException(call + ": the store's update service is not available"));
    }
}
