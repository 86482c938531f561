package app.core;

/** The app's settings, read from their source (the application; none for the defaults). */
public final class AppSettings {
    public final Object source;

    /**
     * source is kept as given; a null source stands for the defaults.
     */
    public AppSettings(Object source) {
        this.source = source;
    }
}
