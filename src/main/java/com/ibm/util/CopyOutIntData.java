/*
 * Writes a BigInt into an int array as 32-bit units, allocating an exactly sized array only when
 * the caller passes null.
 */
package com.ibm.util;

class CopyOutIntData extends CopyOutData {
    int index;
    int[] data;

    CopyOutIntData() { super(); }

    void allocate(int unitCount) {
        if (data == null)
            data = new int[unitCount];
    }

    void putNextUnit(long unit, long invertMask) {
        // The casts keep the low 32 bits; higher bits still in the accumulator are dropped.
        data[index++] = (int)unit ^ (int)invertMask;
    }

    int[] copyOut(int[] targ, int targIndex, boolean MSBF, boolean unsigned, BigInt bi) {
    // "targ" and "targIndex" are forcibly in/out parameters
        final int units = 32;

        data = targ;
        index = targIndex;
        copyOut(MSBF, unsigned, units, bi);
        return data;
    }
}
