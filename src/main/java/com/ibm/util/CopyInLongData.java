package com.ibm.util;

class CopyInLongData extends CopyInData {
    int index, MSBF;
    long[] data;

    CopyInLongData() { super(); }

    long getNextUnit() {
        long b = data[index / 2],
        b1 = b >>> ((((index & 0x1) ^ MSBF) * 32)) & 0x00000000FFFFFFFFL; // XOR'ed 1 bit selects the half for the byte order
        index++;
        return b1;
    }

    void copyIn(boolean MSBF, boolean unsigned, long[] src, int srcIndex, int unitCount, BigInt bi) {
        data = src;
        this.MSBF = MSBF ? 1 : 0;
        index = srcIndex * 2; // index counts 32-bit halves
        copyIn(MSBF, unsigned, 32, unitCount * 2, bi);
    }
}
