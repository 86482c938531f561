package app.core;

/** The configurations there are. */
public final class Configs {
    /**
     * One shared instance. Config holds no state, so every user sees the same object.
     */
    public static final Config DEFAULT = new Config();
}
