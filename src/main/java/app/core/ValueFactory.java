package app.core;

/** A provider that builds a new value on each get(). */
public interface ValueFactory extends ValueProvider {
}
