package testutil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.engine.executor.GlideExecutor;
import com.bumptech.glide.load.engine.executor.InlineGlideExecutor;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Map;

/**
 * Clears what lives in static fields from one test to the next in the same JVM while Robolectric's
 * clock and storage start anew: the fast-tap guards' last taps and FileProvider's cached roots.
 * Glide is set up anew with its work run on the main thread (see InlineGlideExecutor).
 */
public final class StaticState {
    private StaticState() {
    }

    /**
     * Run before each test, while no activity is open.
     */
    public static void reset() throws Exception {
        set("clicks.ClickGuard", "lastClick", 0L);
        ((Map<?, ?>) get("throttle.TagThrottle", "lastTimes")).clear();
        ((Map<?, ?>) get("androidx.core.content.FileProvider", "sCache")).clear();
        // Torn down first so the new builder, with work run inline on the main thread, is the one
        // used.
        Glide.tearDown();
        GlideExecutor inline = InlineGlideExecutor.create();
        Glide.init(RuntimeEnvironment.getApplication(), new GlideBuilder().setSourceExecutor(inline)
                .setDiskCacheExecutor(inline).setAnimationExecutor(inline));
    }

    private static Field field(String type, String name) throws Exception {
        // Looked up by name, with access forced, because these are private static fields.
        Field field = Class.forName(type).getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    private static Object get(String type, String name) throws Exception {
        return field(type, name).get(null);
    }

    private static void set(String type, String name, Object value) throws Exception {
        field(type, name).set(null, value);
    }
}
