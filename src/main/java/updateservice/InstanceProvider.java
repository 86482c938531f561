package updateservice;

import android.content.Context;

import androidx.appcompat.widget.UpdateComponent;

import appupdate.AppUpdateService;
import appupdate.UpdateManager;

import holders.ContextHolder;

/**
 * Builds one object of the update component on first use and keeps it.
 * Kind 0: the update service; kind 1: the update manager.
 */
public final class InstanceProvider {
    public final UpdateComponent component;
    public final int kind;
    private Object instance;

    public InstanceProvider(UpdateComponent component, int kind) {
        this.component = component;
        this.kind = kind;
    }

    /**
     * Synchronized so that concurrent first calls build one instance. Any kind other than 0 builds
     * the manager, which first gets the service from the component's service provider.
     */
    public synchronized Object get() {
        if (instance == null) {
            Context context = (Context) ((ContextHolder) component.contextHolder).get();
            if (kind == 0) {
                instance = new AppUpdateService(context);
            } else {
                instance = new UpdateManager((AppUpdateService) ((InstanceProvider) component.updateServiceProvider).get(), context);
            }
        }
        return instance;
    }
}
