package logging;

/** Holds the logger in use. */
public final class LoggerHolder {
    /**
     * Created once at class load and never replaced, since the field is final.
     */
    public static final DefaultLogger instance = new DefaultLogger();
}
