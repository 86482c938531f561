package com.google.android.gms.internal.ads;

/** A merged selector of the ads SDK, one per kind; the app reads none of its members. */
public final class as0 {
    /**
     * Kind is fixed at construction and is the only state this class holds.
     */
    public final int kind;

    public as0(int kind) {
        this.kind = kind;
    }
}
