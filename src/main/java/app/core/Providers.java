package app.core;

/** Provider helpers of ServiceLocator. */
public final class Providers {

    /**
     * A provider that works out its source's value once (a provider's get(), or the object itself)
     * and gives that same value afterwards.
     */
    public static ValueProvider cached(final Object source) {
        return new ValueProvider() {
            private boolean done;
            private Object value;

            // Synchronized, so concurrent first calls compute the value once. The done flag lets a
            // null value stay cached too.
            @Override
            public synchronized Object get() {
                if (!done) {
                    value = source instanceof ValueProvider ? ((ValueProvider) source).get() : source;
                    done = true;
                }
                return value;
            }
        };
    }
}
