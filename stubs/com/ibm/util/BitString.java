// Stand-in for the outside runtime's com.ibm.util.BitString: a copy of a run of bits, as Buffer reads and writes it.
package com.ibm.util;

public class BitString {
    // bits[i] is bit i of the run, counted from the run's start.
    private final boolean[] bits;

    /**
     * Copies length bits starting at bit offset of data. With msb, bits are counted from the least
     * significant bit of the last byte (data as one big-endian number); else from bit 0 of data[0].
     */
    public BitString(byte[] data, int offset, int length, boolean msb) {
        bits = new boolean[length];
        for (int i = 0; i < length; i++) {
            int at = offset + i;
            bits[i] = (data[byteIndex(data, at, msb)] >>> (at % 8) & 1) != 0;
        }
    }

    public int length() {
        return bits.length;
    }

    /** Writes the bits into data starting at bit offset, counted as in the constructor. */
    public void writeTo(byte[] data, int offset, boolean msb) {
        for (int i = 0; i < bits.length; i++) {
            int at = offset + i;
            int b = byteIndex(data, at, msb);
            data[b] = (byte) (bits[i] ? data[b] | 1 << at % 8 : data[b] & ~(1 << at % 8));
        }
    }

    private static int byteIndex(byte[] data, int bit, boolean msb) {
        return msb ? data.length - 1 - bit / 8 : bit / 8;
    }
}
