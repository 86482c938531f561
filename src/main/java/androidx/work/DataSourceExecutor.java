package androidx.work;

/** The background executor ServiceLocator wires its data source with (BackgroundExecutors.DEFAULT). */
public final class DataSourceExecutor {
}
