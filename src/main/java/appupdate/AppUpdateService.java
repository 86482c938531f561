package appupdate;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

import java.util.Locale;

import tasks.PendingTask;
import tasks.TaskSource;

import updateservice.ServiceConnector;

/**
 * The store's in-app update service as seen from the app: the connection to it exists only when
 * the store app is installed; without it every call ends in a failed task.
 */
public final class AppUpdateService {
    public static final String STORE_PACKAGE = "com.android.vending";
    public static final Logger logger = new Logger("AppUpdateService");

    public final String packageName;
    public final ServiceConnector connection;

    public AppUpdateService(Context context) {
        this.packageName = context.getPackageName();
        // Null when the store app is missing, so check it before any call; without it, calls end
        // in unavailableTask.
        this.connection = isStoreInstalled(context) ? new ServiceConnector(context) : null;
    }

    static boolean isStoreInstalled(Context context) {
        try {
            // Flags 0: only whether the package exists matters, not its details.
            context.getPackageManager().getPackageInfo(STORE_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** A task that has failed because the update service cannot be reached on this device. */
    public static PendingTask unavailableTask() {
        // Logs the same -9 code that the exception's message carries.
        logger.error("onError(%d)", -9);
        TaskSource source = new TaskSource();
        source.setException(new IllegalStateException("Install Error(-9): The API is not available on this device."));
        // The task is failed before it is returned.
        return source.task;
    }

    /** Log lines of the update service, formatted with their arguments. */
    public static final class Logger {
        public final String tag;

        public Logger(String tag) {
            this.tag = tag;
        }

        public void info(String format, Object... args) {
            // Locale.US keeps digits and separators the same whatever the device language.
            Log.i(tag, String.format(Locale.US, format, args));
        }

        public void error(String format, Object... args) {
            Log.e(tag, String.format(Locale.US, format, args));
        }
    }
}
