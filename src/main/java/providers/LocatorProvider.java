package providers;

import app.core.ServiceLocator;

/** A provider of one of the locator's values, by its number. */
public final class LocatorProvider {
    /**
     * id selects which of the locator's values this provider stands for.
     */
    public final int id;
    public final ServiceLocator locator;

    public LocatorProvider(int id, ServiceLocator locator) {
        this.id = id;
        this.locator = locator;
    }
}
