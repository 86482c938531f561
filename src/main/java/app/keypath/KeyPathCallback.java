package app.keypath;

import callback.ValueCallback;

import java.util.ArrayList;

/**
 * This is the type of KeyPath.resolver. toString reports whether a resolver is set.
 */
public interface KeyPathCallback {

    void resolveKeyPath(final KeyPath keyPath, final int i, final ArrayList arrayList, final KeyPath keyPath2);

    void setValue(ValueCallback valueCallback, Object value);
}
