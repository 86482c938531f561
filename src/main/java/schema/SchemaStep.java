package schema;

/** A database schema step from one version to the next; index counts the steps in order. */
public final class SchemaStep {
    public final int startVersion;
    public final int endVersion;
    public final int index;

    /**
     * Values are kept as given; index orders the steps when several are applied.
     */
    public SchemaStep(int startVersion, int endVersion, int index) {
        this.startVersion = startVersion;
        this.endVersion = endVersion;
        this.index = index;
    }
}
