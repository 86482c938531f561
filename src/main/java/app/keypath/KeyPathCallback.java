/*
 * Contract for KeyPath.resolver: resolving a path into an accumulator list, and applying a value
 * through a ValueCallback.
 */
package app.keypath;

import callback.ValueCallback;

import java.util.ArrayList;

public interface KeyPathCallback {

    void resolveKeyPath(final KeyPath keyPath, final int depth, final ArrayList accumulator, final KeyPath currentPartialKeyPath);

    void setValue(ValueCallback valueCallback, Object value);
}
