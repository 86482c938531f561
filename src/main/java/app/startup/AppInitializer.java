/*
 * Creates startup components named in a metadata Bundle, building each component's dependencies
 * before it and each component at most once per instance. getInstance lazily makes one shared
 * instance that holds only the application context. discoverComponents keeps the bundle keys whose
 * value equals the androidx_startup string and whose class implements Initializer, then runs
 * doInitialize on each. doInitialize instantiates the initializer, initializes its dependencies
 * recursively, stores the create result in initialized for later calls to return, and uses the
 * initializing set to detect a cycle in the chain it is building.
 */
package app.startup;

import android.content.Context;
import android.os.Bundle;
import androidx.tracing.Trace;

import androidx.startup.StartupException;

import androidx.startup.Initializer;
import com.onesignal.R;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public final class AppInitializer {

    public static final Object LOCK = new Object();

    /**
     * volatile lets the unlocked null check see a fully constructed instance once another thread
     * has published it.
     */
    public static volatile AppInitializer sInstance;

    public final Context appContext;

    public final HashSet<Class<?>> pendingClasses;

    public final HashMap<Class<?>, Object> initialized;

    public AppInitializer(Context context) {
        this.appContext = context.getApplicationContext();
        this.pendingClasses = new HashSet<>();
        this.initialized = new HashMap<>();
    }

    public static AppInitializer getInstance(Context context) {
        if (sInstance == null) {
            synchronized (LOCK) {
                if (sInstance == null) {
                    sInstance = new AppInitializer(context);
                }
            }
        }
        return sInstance;
    }

    public final void discoverComponents(Bundle bundle) {

        String startupMarker = appContext.getString(R.string.androidx_startup);

        try {
            if (bundle != null) {
                // One set is shared by every top-level call and holds the chain currently being
                // built; a component that succeeds is removed from it again.
                HashSet<Class<?>> componentsSet = new HashSet<>();
                for (String key : bundle.keySet()) {
                    String value = bundle.getString(key, null);
                    if (startupMarker.equals(value)) {
                        Class<?> clazz = Class.forName(key);
                        // Classes that don't implement Initializer are skipped silently. A name
                        // with no matching class aborts the pass through StartupException.
                        if (Initializer.class.isAssignableFrom(clazz)) {
                            pendingClasses.add(clazz);
                        }
                    }
                }

                // HashSet order is arbitrary, so a component listed later may already have been
                // built as another one's dependency, and it is then returned from initialized.
                for (Class<?> clazz : pendingClasses) {
                    doInitialize(clazz, componentsSet);
                }
            }

        } catch (ClassNotFoundException exception) {
            throw new StartupException(exception);
        }
    }

    public final Object doInitialize(Class<?> component, HashSet<Class<?>> initializing) {
        boolean traceEnabled = Trace.isEnabled();

        Object result;
        try {
            if (traceEnabled) {
                Trace.beginSection(component.getSimpleName());
            }

            // Example: A depends on B and B depends on A. A enters the set, then B enters, B asks
            // for A, and A is found here; the IllegalStateException is then wrapped in
            // StartupException by B's catch.
            if (initializing.contains(component)) {
                String message = String.format("Cannot initialize %s. Cycle detected.", component.getName());
                throw new IllegalStateException(message);
            } else {
                if (initialized.containsKey(component)) {
                    result = initialized.get(component);
                } else {
                    initializing.add(component);

                    try {
                        // Needs a no-argument constructor. Any failure here or in create is
                        // rethrown wrapped in StartupException.
                        Initializer initializer = (Initializer) component.getDeclaredConstructor().newInstance();

                        List dependencies = initializer.dependencies();
                        if (!dependencies.isEmpty()) {
                            for (Class<?> dependency : (List<Class<?>>) dependencies) {
                                if (!initialized.containsKey(dependency)) {
                                    doInitialize(dependency, initializing);
                                }
                            }
                        }

                        result = initializer.create(appContext);
                        initializing.remove(component);
                        initialized.put(component, result);
                    } catch (Throwable exception) {
                        throw new StartupException(exception);
                    }
                }
            }
        } finally {
            Trace.endSection();
        }
        return result;
    }
}
