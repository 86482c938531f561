package testutil;

import java.lang.reflect.Field;
import java.util.Map;

/**
 * Clears what lives in static fields from one test to the next in the same JVM while Robolectric's
 * clock and storage start anew: the fast-tap guards' last taps and FileProvider's cached roots.
 */
public final class StaticState {
    private StaticState() {
    }

    public static void reset() throws Exception {
        set("clicks.ClickGuard", "lastClick", 0L);
        ((Map<?, ?>) get("throttle.TagThrottle", "lastTimes")).clear();
        ((Map<?, ?>) get("androidx.core.content.FileProvider", "sCache")).clear();
    }

    private static Field field(String type, String name) throws Exception {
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
