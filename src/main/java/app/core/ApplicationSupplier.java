/*
 * Builds a dispatch.Composite from the Application and AppSettings read from two providers, plus
 * the default Config. Each get() call reads both providers again and returns a new Composite.
 */
package app.core;

import android.app.Application;

import java.util.Objects;

public final class ApplicationSupplier implements ValueFactory {
    public final ValueProvider appHolderProvider;

    public final ValueProvider appSettingsProvider;

    public ApplicationSupplier(inject.InstanceProvider appHolderProvider, ValueProvider appSettingsProvider) {
        this.appHolderProvider = appHolderProvider;
        this.appSettingsProvider = appSettingsProvider;
    }

    @Override
    public final dispatch.Composite get() {
        // Both casts throw ClassCastException if a provider yields another type.
        Application application = (Application) this.appHolderProvider.get();
        AppSettings settings = (AppSettings) this.appSettingsProvider.get();
        Config config = Configs.DEFAULT;
        // The default config goes through Objects.requireNonNull before it is used.
        Objects.requireNonNull(config);
        return new dispatch.Composite(application, settings, config, 26, 0);
    }
}
