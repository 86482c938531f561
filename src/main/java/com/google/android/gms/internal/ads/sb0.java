package com.google.android.gms.internal.ads;

/** A merged callback of the ads SDK, one per kind; the app reads none of its members. */
public final class sb0 {
    /**
     * Kind is fixed at construction and is the only state this class holds.
     */
    public final int kind;

    public sb0(int kind) {
        this.kind = kind;
    }
}
