package appupdate;

import android.os.RemoteException;

import tasks.TaskSource;

import updateservice.ServiceConnector;

/**
 * A call to the store's update service, one kind per call.
 * Kind 0: requestUpdateInfo (a = service, b = task source, c = package name).
 * Kind 1: completeUpdate (a = service, b = task source, d = package name).
 * Kind 2: runs call d on the connection a's thread, failing source b when it throws.
 */
public final class ServiceCallRunnable implements Runnable {
    public final Object a;
    public final Object b;
    public final Object c;
    public final Object d;
    public final int kind;

    public ServiceCallRunnable(Object a, Object b, Object c, Object d, int kind) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.kind = kind;
    }

    public ServiceCallRunnable(Object a, Object b, Object c, Object d) {
        this(a, b, c, d, 0);
    }

    @Override
    public void run() {
        switch (kind) {
            case 2:
                try {
                    ((Runnable) d).run();
                } catch (RuntimeException e) {
                    MediaFileInfo.logger.error("error in update service call: %s", e);
                    ((TaskSource) b).setException(e);
                }
                return;
            case 1:
                fail("completeUpdate", (String) d);
                return;
            default:
                fail("requestUpdateInfo", (String) c);
        }
    }

    /** The store's update service interface is not part of this build: the call cannot be made. */
    private void fail(String call, String packageName) {
        MediaFileInfo.logger.error("%s(%s) failed: no update service interface", call, packageName);
        ((TaskSource) b).setException(new RemoteException(call + ": the store's update service is not available"));
    }
}
