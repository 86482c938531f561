/*
 * Builds a dispatch.Composite from a DataSource, a fresh Composite from the ApplicationSupplier
 * and an AppSettings. Each get() call asks all three sources again, so the nested Composite is new
 * on every call.
 */
package app.core;

public final class DataSourceSupplier implements ValueFactory {
    public final ValueProvider dataSourceProvider;

    public final ApplicationSupplier applicationSupplier;

    public final ValueProvider appSettingsProvider;

    public DataSourceSupplier(ValueProvider dataSourceProvider, ApplicationSupplier applicationSupplier, ValueProvider appSettingsProvider) {
        this.dataSourceProvider = dataSourceProvider;
        this.applicationSupplier = applicationSupplier;
        this.appSettingsProvider = appSettingsProvider;
    }

    @Override
    public final dispatch.Composite get() {
        DataSource dataSource = (DataSource) this.dataSourceProvider.get();
        // The ApplicationSupplier's two providers are read here, after the data source provider
        // and before the settings provider.
        dispatch.Composite settings = this.applicationSupplier.get();
        AppSettings appSettings = (AppSettings) this.appSettingsProvider.get();
        return new dispatch.Composite(dataSource, settings, appSettings, 25, 0);
    }
}
