package app.core;

/**
 * Builds a composite from three providers; each call to get() reads all providers again.
 */
public final class DataSourceSupplier implements ValueFactory {
    public final ValueProvider firstProvider;

    public final ValueProvider settingsProvider;

    public final ValueProvider appSettingsProvider;

    public DataSourceSupplier(ValueProvider firstProvider, ApplicationSupplier settingsProvider, ValueProvider appSettingsProvider) {
        this.firstProvider = firstProvider;
        // The declared type is ApplicationSupplier, so get() can cast back to it.
        this.settingsProvider = settingsProvider;
        this.appSettingsProvider = appSettingsProvider;
    }

    @Override
    public final dispatch.Composite get() {
        DataSource dataSource = (DataSource) this.firstProvider.get();
        dispatch.Composite settings = ((ApplicationSupplier) this.settingsProvider).get();
        AppSettings appSettings = (AppSettings) this.appSettingsProvider.get();
        // 25 and 0 are passed to the composite as given; their meaning lies in Composite.
        dispatch.Composite result = new dispatch.Composite(dataSource, settings, appSettings, 25, 0);
        return result;
    }
}
