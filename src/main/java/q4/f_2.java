/* A shrunk class of the bundled image loader's key generation. */
package q4;

import app.evsalix.ClickListenerIndexed;

/** Holds the factory (a kind-19 ClickListenerIndexed) it is built around. */
public final class f_2 {
    public final ClickListenerIndexed factory;

    public f_2(ClickListenerIndexed factory) {
        this.factory = factory;
    }
}
