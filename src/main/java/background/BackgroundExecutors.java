package background;

/** The app's background executors. */
public final class BackgroundExecutors {
    public static final androidx.work.p_2 DEFAULT = new androidx.work.p_2();
}
