package com.ibm.util;

abstract class CopyInData { // hides the details of reading BigInt digits from serialized data
    CopyInData() {}
    abstract long getNextUnit(); // subclass provides implementation to access serialized data in sequence

    void copyIn(boolean MSBF, boolean unsigned, int bitsPerUnit, int unitCount, BigInt bi) { // BigInt digits hold 31 bits each
        int totalBits = bitsPerUnit * unitCount, shiftCount = 0;
        long b = 0;

        if (totalBits == 0) { // avoid the messiness of copying in no bigint digits
            bi.signNmsd = 0x00000000;
            bi.digits = BigInt.ZERO.digits;
        } else {
            bi.digits = new int[(totalBits + 31 - 1) / 31];

            if (MSBF) {
                    shiftCount = totalBits % 31;
                    if (shiftCount == 0)
                        shiftCount = 0;
                    else
                        shiftCount = 31 - shiftCount;

                for (int digitIndex = bi.digits.length - 1; digitIndex >= 0; digitIndex--) {
                    while (shiftCount < 31) {
                        b <<= bitsPerUnit;
                        b |= (unitCount > 0) ? getNextUnit() : 0;
                        shiftCount += bitsPerUnit;
                        unitCount--;
                    }
                    bi.digits[digitIndex] = (int) (b >>> (shiftCount - 31)) & 0x7FFFFFFF;
                    shiftCount -= 31;
                }
            } else {
                for (int digitIndex = 0, n = bi.digits.length; digitIndex < n; digitIndex++) {
                    while (shiftCount < 31) {
                        if (unitCount > 0)
                            b |= getNextUnit() << shiftCount;
                        shiftCount += bitsPerUnit;
                        unitCount--;
                    }
                    bi.digits[digitIndex] = ((int) b) & 0x7FFFFFFF;
                    shiftCount -= 31;
                    b >>>= 31;
                }
            }

            if (!unsigned) { // sign extend high digit, avoiding shifting beyond the word size
                shiftCount = (totalBits - 1) % 31;
                if (((bi.digits[(totalBits - 1) / 31] >> shiftCount) & 0x1) != 0) { // if sign bit set
                    int i, n = bi.digits.length;

                    bi.digits[n - 1] = bi.digits[n - 1] ^ (((2 << shiftCount) - 1)); // flipping sign bit fills with ones
                    for (i = n - 2; i >= 0; i--)
                        bi.digits[i] = bi.digits[i] ^ 0x7FFFFFFF;

                    bi.signNmsd = bi.digits.length; // temporarily change length to allow addition to complete
                    BigInt bi1 = BigInt.ONE.add(bi);
                    bi.signNmsd = 0x80000000 | bi1.signNmsd;
                    bi.digits = bi1.digits;
                    return;
                }
            }

            {
                int index = bi.digits.length;

                while (--index >= 0) if (bi.digits[index] != 0) break;
                bi.signNmsd = index + 1;
            }
        }
    }
}
