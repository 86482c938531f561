package com.google.android.gms.internal.ads;

/** Reads a byte array bit by bit, most significant bit first. */
public final class ParsableBitArray {
    public byte[] data;
    private int byteOffset;
    private int bitOffset;

    public ParsableBitArray(byte[] data) {
        this.data = data;
    }

    /** Reads one bit. */
    public boolean readBit() {
        // Bit 0 is a byte's top bit (0x80). A read past the end throws
        // ArrayIndexOutOfBoundsException.
        boolean bit = (data[byteOffset] & (0x80 >> bitOffset)) != 0;
        skipBits(1);
        return bit;
    }

    /** Reads up to 32 bits as an unsigned number. */
    public int readBits(int numBits) {
        int value = 0;
        for (int i = 0; i < numBits; i++) {
            // Example: the bits 1, 0, 1 give 5. Past 32 bits only the last 32 remain.
            value = (value << 1) | (readBit() ? 1 : 0);
        }
        return value;
    }

    /** Skips bits. */
    public void skipBits(int numBits) {
        // The position is counted in bits. Example: byte 2, bit 5, plus 4 gives 25, which is byte
        // 3, bit 1.
        int position = byteOffset * 8 + bitOffset + numBits;
        byteOffset = position / 8;
        bitOffset = position % 8;
    }
}
