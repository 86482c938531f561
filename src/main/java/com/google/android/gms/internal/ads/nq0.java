package com.google.android.gms.internal.ads;

/** A byte buffer that is written directly through its array. */
public final class nq0 {
    public byte[] a = new byte[0];
    public int limit;

    /** Makes the buffer hold size bytes, reusing the array when it is large enough. */
    public void b(int size) {
        if (a.length < size) {
            a = new byte[size];
        }
        limit = size;
    }
}
