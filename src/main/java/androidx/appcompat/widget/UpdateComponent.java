package androidx.appcompat.widget;

import holders.ContextHolder;

import updateservice.InstanceProvider;

/**
 * A merged class of the app: a component wiring its objects' providers.
 * From a ContextHolder: the in-app update component; the holder gives the context, and the two
 * providers the update service and the update manager.
 */
public final class UpdateComponent {
    public Object contextHolder;
    public Object updateServiceProvider;
    public Object updateManagerProvider;

    /**
     * contextHolder is set before the providers receive this. Index 0 selects the update service
     * and 1 the update manager.
     */
    public UpdateComponent(ContextHolder holder) {
        this.contextHolder = holder;
        this.updateServiceProvider = new InstanceProvider(this, 0);
        this.updateManagerProvider = new InstanceProvider(this, 1);
    }
}
