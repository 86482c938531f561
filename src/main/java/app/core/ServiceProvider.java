package app.core;

/** The service ServiceLocator wires from its providers (kept here as given). */
public final class ServiceProvider {
    public final Object[] parts;

    public ServiceProvider(ValueProvider applicationHolder, ValueProvider appSettings, ValueProvider settings,
            ValueProvider delays, StorageProvider storage, DataSourceSupplier dataSourceSupplier, ValueProvider dataSourceProvider) {
        // The parts are kept in constructor order, so positions 0 to 6 match the parameter list.
        this.parts = new Object[] {applicationHolder, appSettings, settings, delays, storage, dataSourceSupplier, dataSourceProvider};
    }
}
