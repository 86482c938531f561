package appupdate;

import android.content.Context;

/** Checks for and completes in-app updates through the store's update service. */
public final class UpdateManager {
    public final AppUpdateService service;
    public final Context context;

    /**
     * Stores both references as given; no call is made here.
     */
    public UpdateManager(AppUpdateService service, Context context) {
        this.service = service;
        this.context = context;
    }
}
