package updateservice;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

/** The connection to the store's update service; its calls run on one background thread. */
public final class ServiceConnector {
    public final Context context;
    private Handler handler;

    public ServiceConnector(Context context) {
        this.context = context;
    }

    /**
     * The thread is started on the first call and reused afterwards, so all work posted through
     * this handler runs in order on one thread.
     */
    public synchronized Handler getHandler() {
        if (handler == null) {
            HandlerThread thread = new HandlerThread("AppUpdateService");
            thread.start();
            handler = new Handler(thread.getLooper());
        }
        return handler;
    }
}
