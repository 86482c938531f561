/* A shrunk class of the bundled image loader's key generation. */
package q4;

import app.evsalix.MultiCallback;

/** Holds the factory (a kind-19 MultiCallback) it is built around. */
public final class f_2 {
    public final MultiCallback factory;

    public f_2(MultiCallback factory) {
        // Stores the factory as given; its kind is not checked here.
        this.factory = factory;
    }
}
