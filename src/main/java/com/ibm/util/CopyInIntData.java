/*
 * Reads an int array into a BigInt as 32-bit units, starting at a given index.
 */
package com.ibm.util;

class CopyInIntData extends CopyInData {
    int index;
    int[] data;

    CopyInIntData() { super(); }

    long getNextUnit() {
        // The mask keeps negative ints from sign-extending.
        return ((long) data[index++]) & 0x00000000FFFFFFFFL;
    }

    void copyIn(boolean MSBF, boolean unsigned, int[] src, int srcIndex, int unitCount, BigInt bi) {
        data = src;
        index = srcIndex;
        copyIn(MSBF, unsigned, 32, unitCount, bi);
    }
}
