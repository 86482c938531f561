package settings;

import app.core.IndexedProvider;
import app.core.ValueProvider;

/** Providers of settings. */
public final class SettingsProviders {
    /** The app's default settings (no source of their own). */
    public static final ValueProvider APP_SETTINGS = new IndexedProvider(null, 0);
}
