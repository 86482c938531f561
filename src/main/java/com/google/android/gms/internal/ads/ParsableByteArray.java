package com.google.android.gms.internal.ads;

/** A byte buffer that is written directly through its array. */
public final class ParsableByteArray {
    public byte[] data = new byte[0];
    public int limit;

    /** Makes the buffer hold size bytes, reusing the array when it is large enough. */
    public void reset(int size) {
        // A reused array keeps its old bytes, and only limit tells how many count.
        if (data.length < size) {
            data = new byte[size];
        }
        limit = size;
    }
}
