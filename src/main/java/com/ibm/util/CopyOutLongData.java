/*
 * Writes a BigInt into a long array; the base class sends each 64-bit unit as two 32-bit halves.
 */
package com.ibm.util;

class CopyOutLongData extends CopyOutData {
    int index, MSBF;
    long[] data;

    CopyOutLongData() { super(); }

    void allocate(int unitCount) {
        if (data == null)
            data = new long[unitCount];
    }

    void putNextUnit(long unit, long invertMask) {
        if ((index & 0x1) == 0) {
            // An even half starts a new long, in the high half when MSBF is 1, and inverts all 64
            // bits.
            data[index / 2] = (unit & 0x00000000FFFFFFFFL) << (MSBF * 32) ^ invertMask;
        } else {
            // XOR into the already inverted half applies the mask.
            data[index / 2] ^= (unit & 0x00000000FFFFFFFFL) << ((MSBF ^ 1) * 32);
        }
        index++;
    }

    long[] copyOut(long[] targ, int targIndex, boolean MSBF, boolean unsigned, BigInt bi) {
    // "targ" and "targIndex" are forcibly in/out parameters
        final int units = 64;

        this.MSBF = MSBF ? 1 : 0;
        data = targ;
        index = targIndex * 2; // index counts 32-bit halves
        copyOut(MSBF, unsigned, units, bi);
        return data;
    }
}
