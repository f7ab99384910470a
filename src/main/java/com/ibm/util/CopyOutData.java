package com.ibm.util;

abstract class CopyOutData { // hides the details of writing BigInt digits to serialized data
    CopyOutData() {}
    abstract void allocate(int unitCount);
    abstract void putNextUnit(long unit, long invertMask); // subclass provides implementation to place data in sequence

    void copyOut(boolean MSBF, boolean unsigned, int bitsPerUnit, BigInt bi) { // BigInt digits hold 31 bits each
        long b = 0,
             invertMask = 0; // used to invert all bits for negative values in 2's-complement format
        int totalBits = bi.lengthInBits(),
            unitCount,
            shiftCount,
            maxDigitCount,
            digitIndex;


        if (totalBits == 0) {
            allocate(1); // zero is written as a single zero unit
            putNextUnit(0, 0);
            return;
        }
        if (!unsigned) {
            if (bi.isNegative()) { // inverting the bits of |value| - 1 gives the 2's complement
                bi = bi.add(BigInt.ONE);
                invertMask = -1L;
            }
            totalBits = bi.lengthInBits();
            totalBits += 1; // add one bit for the sign
        }
        unitCount = (totalBits + bitsPerUnit - 1) / bitsPerUnit; // now, round up!
        allocate(unitCount);
        maxDigitCount = bi.lengthInDigits();

        if (MSBF) {
            int bitIndex;

            digitIndex = ((unitCount * bitsPerUnit) - 1) / BigInt.BITSPERDIGIT;
            bitIndex = (unitCount * bitsPerUnit) - ((digitIndex + 1) * BigInt.BITSPERDIGIT);
            shiftCount = bitsPerUnit;
            if (shiftCount > 32) { // wide units are written as two 32-bit halves
                unitCount *= 2;
                shiftCount /= 2;
            }

            while (unitCount > 0) {
                b <<= BigInt.BITSPERDIGIT;
                if ((digitIndex >= 0) && (digitIndex < maxDigitCount))
                    b |= ((long) bi.digits[digitIndex]);
                digitIndex--;
                bitIndex += BigInt.BITSPERDIGIT;
                while (bitIndex >= shiftCount) {
                    putNextUnit(b >> (bitIndex - shiftCount), invertMask);
                    bitIndex -= shiftCount;
                    unitCount--;
                }
            }
        } else {
            int bitIndex = 0;

            shiftCount = bitsPerUnit;
            if (shiftCount > 32) { // wide units are written as two 32-bit halves
                unitCount *= 2;
                shiftCount /= 2;
            }
            for (digitIndex = 0; unitCount > 0; ) {
                if (digitIndex < maxDigitCount)
                    b |= ((long) bi.digits[digitIndex++]) << bitIndex;
                bitIndex += BigInt.BITSPERDIGIT;
                while ((bitIndex >= shiftCount) && (unitCount > 0)) {
                    putNextUnit(b, invertMask);
                    b >>>= shiftCount;
                    bitIndex -= shiftCount;
                    unitCount--;
                }
            }
        }
    }
}
