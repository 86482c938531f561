package app.core;

/** The application's context, from the application holder. */
public final class ContextProvider {
    public final ValueProvider applicationHolder;

    /**
     * Only the holder is kept, so no context is fetched at construction.
     */
    public ContextProvider(ValueProvider applicationHolder) {
        this.applicationHolder = applicationHolder;
    }
}
