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
            bi.digits = new int[(totalBits + BigInt.BITSPERDIGIT - 1) / BigInt.BITSPERDIGIT];

            if (MSBF) {
                    shiftCount = totalBits % BigInt.BITSPERDIGIT;
                    if (shiftCount == 0)
                        shiftCount = 0;
                    else
                        shiftCount = BigInt.BITSPERDIGIT - shiftCount;

                for (int digitIndex = bi.digits.length - 1; digitIndex >= 0; digitIndex--) {
                    while (shiftCount < BigInt.BITSPERDIGIT) {
                        b <<= bitsPerUnit;
                        b |= (unitCount > 0) ? getNextUnit() : 0;
                        shiftCount += bitsPerUnit;
                        unitCount--;
                    }
                    bi.digits[digitIndex] = (int) (b >>> (shiftCount - BigInt.BITSPERDIGIT)) & BigInt.MASK;
                    shiftCount -= BigInt.BITSPERDIGIT;
                }
            } else {
                for (int digitIndex = 0, n = bi.digits.length; digitIndex < n; digitIndex++) {
                    while (shiftCount < BigInt.BITSPERDIGIT) {
                        if (unitCount > 0)
                            b |= getNextUnit() << shiftCount;
                        shiftCount += bitsPerUnit;
                        unitCount--;
                    }
                    bi.digits[digitIndex] = ((int) b) & BigInt.MASK;
                    shiftCount -= BigInt.BITSPERDIGIT;
                    b >>>= BigInt.BITSPERDIGIT;
                }
            }

            if (!unsigned) { // sign extend high digit, avoiding shifting beyond the word size
                shiftCount = (totalBits - 1) % BigInt.BITSPERDIGIT;
                if (((bi.digits[(totalBits - 1) / BigInt.BITSPERDIGIT] >> shiftCount) & 0x1) != 0) { // if sign bit set
                    int i, n = bi.digits.length;

                    bi.digits[n - 1] = bi.digits[n - 1] ^ (((2 << shiftCount) - 1)); // flipping sign bit fills with ones
                    for (i = n - 2; i >= 0; i--)
                        bi.digits[i] = bi.digits[i] ^ BigInt.MASK;

                    bi.signNmsd = bi.digits.length; // temporarily change length to allow addition to complete
                    BigInt bi1 = BigInt.ONE.add(bi);
                    bi.signNmsd = BigInt.NEG | bi1.signNmsd;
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
