package dispatch;

/** Three parts kept together, with the kind of thing they make up and its flags. */
public final class Composite {
    public final Object first;
    public final Object second;
    public final Object third;
    /**
     * kind says what the three parts make up; flags qualify it, with meanings set by the code that
     * reads them.
     */
    public final int kind;
    public final int flags;

    public Composite(Object first, Object second, Object third, int kind, int flags) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.kind = kind;
        this.flags = flags;
    }
}
