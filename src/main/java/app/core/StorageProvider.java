/*
 * Stores the three providers that storage is wired from: the application holder, a context
 * provider, and a settings provider. It only keeps them and calls none of them.
 */
package app.core;

/** Storage wired from the application, its context and its settings. */
public final class StorageProvider {
    public final ValueProvider applicationHolder;
    public final ContextProvider contextProvider;
    public final ValueProvider settingsProvider;

    public StorageProvider(ValueProvider applicationHolder, ContextProvider contextProvider, ValueProvider settingsProvider) {
        this.applicationHolder = applicationHolder;
        this.contextProvider = contextProvider;
        this.settingsProvider = settingsProvider;
    }
}
