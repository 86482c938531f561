package app.core;

/** Where collected data is read from, working on the given executor. */
public final class DataSource {
    public final Object executor;

    /**
     * The executor is kept as given; nothing runs at construction.
     */
    public DataSource(Object executor) {
        this.executor = executor;
    }
}
