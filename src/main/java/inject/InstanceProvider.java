/*
 * A ValueProvider whose get returns the one instance given to its constructor, the same object on
 * each call.
 */
package inject;

import app.core.ValueProvider;

/** Provider of one given instance. */
public final class InstanceProvider implements ValueProvider {
    public final Object instance;

    public InstanceProvider(Object instance) {
        this.instance = instance;
    }

    @Override
    public Object get() {
        return instance;
    }
}
