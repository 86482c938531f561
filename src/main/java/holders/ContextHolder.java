package holders;

/** Hands out one value. Kind 16: the application context of the update component. */
public final class ContextHolder {
    public final Object value;
    public final int kind;
    public final int index;

    public ContextHolder(Object value, int kind, int index) {
        this.value = value;
        this.kind = kind;
        this.index = index;
    }

    /**
     * Returns the value given at construction; kind and index play no part in it.
     */
    public Object get() {
        return value;
    }
}
