package app.core;

/** Two values kept together (for a preference: its file name and its key). */
public final class Binding {
    public final Object first;
    public final Object second;

    /**
     * Both values are kept as given, and either one may be null.
     */
    public Binding(Object first, Object second) {
        this.first = first;
        this.second = second;
    }
}
