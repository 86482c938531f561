package background;

/** The app's background executors. */
public final class BackgroundExecutors {
    /**
     * One shared instance, built when this class is first loaded.
     */
    public static final androidx.work.DataSourceExecutor DEFAULT = new androidx.work.DataSourceExecutor();
}
