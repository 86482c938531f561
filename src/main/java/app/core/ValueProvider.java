package app.core;

/** Gives a value on demand (ServiceLocator's wiring). */
public interface ValueProvider {
    /**
     * Whether each call returns a new value or the same one is up to the implementation.
     */
    Object get();
}
