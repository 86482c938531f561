package com.google.android.gms.internal.ads;

/** Reads a byte array bit by bit, most significant bit first. */
public final class i0_2 {
    public byte[] a;
    private int byteOffset;
    private int bitOffset;

    public i0_2(byte[] data) {
        this.a = data;
    }

    /** Reads one bit. */
    public boolean k() {
        boolean bit = (a[byteOffset] & (0x80 >> bitOffset)) != 0;
        j(1);
        return bit;
    }

    /** Reads up to 32 bits as an unsigned number. */
    public int d(int numBits) {
        int value = 0;
        for (int i = 0; i < numBits; i++) {
            value = (value << 1) | (k() ? 1 : 0);
        }
        return value;
    }

    /** Skips bits. */
    public void j(int numBits) {
        int position = byteOffset * 8 + bitOffset + numBits;
        byteOffset = position / 8;
        bitOffset = position % 8;
    }
}
