package app.core;

/** Builds one of ServiceLocator's values from a source: 0 the app's settings, 2 its data source. */
public final class IndexedProvider implements ValueProvider {
    public final Object source;
    public final int index;

    public IndexedProvider(Object source, int index) {
        this.source = source;
        this.index = index;
    }

    /**
     * The source is unwrapped on every call, so each get() builds a new object.
     */
    @Override
    public Object get() {
        Object value = source instanceof ValueProvider ? ((ValueProvider) source).get() : source;
        // Any index other than 0 builds a DataSource, not just index 2.
        return index == 0 ? new AppSettings(value) : new DataSource(value);
    }
}
