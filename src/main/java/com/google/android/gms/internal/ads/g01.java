package com.google.android.gms.internal.ads;

import java.util.Iterator;

/**
 * An iterator that cannot remove: base of the read-only list iterators (the int names which one;
 * nothing reads it).
 */
public abstract class g01 implements Iterator {
    /**
     * The kind argument is not stored.
     */
    public g01(int kind) {
    }

    /**
     * This always throws, so these iterators never change their source.
     */
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
