/*
 * Writes a BigInt into a byte array as 8-bit units; a new array sized to the unit count is made
 * only when none is passed.
 */
package com.ibm.util;

class CopyOutByteData extends CopyOutData {
    int index;
    byte[] data;

    CopyOutByteData() { super(); }

    void allocate(int unitCount) {
        if (data == null)
            data = new byte[unitCount];
    }

    void putNextUnit(long b, long invertMask) {
        // The cast keeps the low 8 bits after inverting.
        data[index++] = (byte)(b ^ invertMask);
    }

    byte[] copyOut(byte[] targ, int targIndex, boolean MSBF, boolean unsigned, BigInt bi) {
    // "targ" and "targIndex" are forcibly in/out parameters
        final int units = 8;

        data = targ;
        index = targIndex;
        copyOut(MSBF, unsigned, units, bi);
        return data;
    }
}
