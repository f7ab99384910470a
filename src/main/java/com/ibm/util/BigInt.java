package com.ibm.util;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.util.Random;

/**
 * This class <code>BigInt</code> implements "Big Integers", integers
 * of unlimited size.  The magnitude is kept as an array of 31-bit digits,
 * least significant digit first; the sign and the number of significant
 * digits are kept together in a single <code>int</code>.  The most
 * significant digit in use is never zero.
 */
public final class BigInt implements Comparable, Constants, Serializable {

    /**
     * This is the representation of the null value, zero.
     */
    public static final BigInt ZERO;

    /**
     * This is the representation of the numeric value 1.
     */
    public static final BigInt ONE;

    /**
     * This is the representation of the numeric value -1.
     */
    public static final BigInt NEGATIVE_ONE;

    /**
     * This is the representation of the numeric value 2.
     */
    public static final BigInt TWO;

    /**
     * This is the representation of the numeric value -2.
     */
    public static final BigInt NEGATIVE_TWO;

    /**
     * This is the representation of the numeric value 3.
     */
    public static final BigInt THREE;

    /**
     * This is the representation of the numeric value -3.
     */
    public static final BigInt NEGATIVE_THREE;

    /**
     * This is the representation of the numeric value 65537.
     */
    public static final BigInt FERMAT4;

    /**
     * This is the representation of the most significant bit.
     */
    public static final int NEG = 0x80000000;

    /**
     * This is the sign value of a non-negative integer.
     */
    public static final int POS = 0x00000000;

    /**
     * This is the number of bits in each digit of a dense representation.
     */
    public static final int BITSPERDIGIT = 31;

    /**
     * Mask for the bits of one digit.
     */
    public static final int MASK = 0x7FFFFFFF;

    /**
     * This is equal to 2^31
     */
    public static final long RADIX = (1L<<BigInt.BITSPERDIGIT);


    /**
     * Most significant digit mask.
     */
    private static final int MSDMASK = 0x7FFFFFFF;

    /**
     * The minimum allowable <code>int</code> value.
     */
    public static final BigInt MIN_INT_VALUE;

    /**
     * The maximum allowable <code>int</code> value.
     */
    public static final BigInt MAX_INT_VALUE;

    /**
     * The minimum allowable <code>long</code> value.
     */
    public static final BigInt MIN_LONG_VALUE;

    /**
     * The maximum allowable <code>long</code> value.
     */
    public static final BigInt MAX_LONG_VALUE;

    static {
        // ZERO must exist before any zero result from the trimming constructor, which reuses
        // ZERO.digits.
        ZERO           = new BigInt(0);
        ONE            = new BigInt(1);
        NEGATIVE_ONE   = new BigInt(-1);
        TWO            = new BigInt(2);
        NEGATIVE_TWO   = new BigInt(-2);
        THREE          = new BigInt(3);
        NEGATIVE_THREE = new BigInt(-3);
        FERMAT4        = new BigInt(65537);

        MIN_INT_VALUE  = new BigInt(Integer.MIN_VALUE);
        MAX_INT_VALUE  = new BigInt(Integer.MAX_VALUE);

        // Built from Long.MIN_VALUE, this gives magnitude 2^63 as the digits {0, 0, 2}.
        MIN_LONG_VALUE = new BigInt(Long.MIN_VALUE);
        MAX_LONG_VALUE = new BigInt(Long.MAX_VALUE);
    }

    /**
     * The most significant bit is the sign bit; the rest contain the
     * number of significant digits in the integer.
     * By convention the zero integer is zero-length, and negative zero
     * is not distinguished from positive zero.
     * Positives and negatives of the same magnitude can share the same
     * digit array.
     */
    int signNmsd;

    /**
     * The <code>int</code> array used to store the digit string.
     */
    int[] digits;

    /**
     * Small primes used for trial division.
     */
    private static short[] smallPrimes = {
        2,3,5,7,11,13,17,19,23,29,31,37,41,43,47,53,59,61,67,71,73,79,83,89,97,
        101,103,107,109,113,127,131,137,139,149,151,157,163,167,173,179,181,
        191,193,197,199,211,223,227,229,233
    };

    //
    //////////////////////////////////////////////////////////////
    //
    //** Constructors
    //
    //////////////////////////////////////////////////////////////
    //

    /**
     * Construct a <code>BigInt</code> with a given array.  Wrap it
     * with the integer information (sign, and msd).
     *
     * @param sign a sign and length for the new integer.
     * @param digits an int array representing the big integer.
     */
    private BigInt (int sign, int[] digits) {
        // A negative sign with length 0 is turned into plain zero, so there is never a negative
        // zero. For example, withSign(NEG) on zero stays zero.
        this.signNmsd = (sign == NEG) ? 0 : sign;
        this.digits = digits;
    }

    /**
     * Construct a <code>BigInt</code> with a given array. Wrap it
     * with the integer information (sign, and msd). Leading zero digits
     * at or below 'msd' are trimmed, and the resulting integer is created
     * with the corresponding <em>adjusted</em> length.
     *
     * @param sign a sign for the new integer.
     * @param msd the index of the most significant digit in <code>digits</code>.
     * @param digits an int array representing the big integer.
     */
    private BigInt(int sign, int msd, int[] digits) {
        // While the most significant digit is 0 you reduce the msd.
        while (msd >= 0 && digits[msd] == 0) msd--;

        // Every digit was zero: ZERO's array is used and the sign is cleared, so zero has length 0
        // and the POS sign.
        if (msd < 0) {
            // The result should be the ZERO.
            this.digits = ZERO.digits;
            sign = 0;
        } else {
            this.digits = digits;
        }

        // The sign and the trimmed length share one word, with the length in the low 31 bits.
        this.signNmsd = sign | (msd + 1);
    }

    /**
     * Construct a <code>BigInt</code> with a given value.  The value
     * is specified as a <code>long</code>.
     *
     * @param value a <code>long</code>.
     */
    public BigInt(long value) {
        int idx = 0;

        // -Long.MIN_VALUE stays negative, but the unsigned shifts below still produce its
        // magnitude 2^63.
        if (value < 0) {
           value = -value;
           this.signNmsd = NEG;
        } else {
           this.signNmsd = POS;
        }

        // A value with bit 62 or 63 set needs more than 2*31 = 62 bits, so it takes three digits.
        if ((value & (3L<<62)) != 0) {
           this.digits = new int[3];
        } else if (value >= (1L<<BITSPERDIGIT)) {
           this.digits = new int[2];
        } else if (value != 0)       {
           this.digits = new int[1];
        } else {
           this.digits = new int[0];
        }

        this.signNmsd |=  this.digits.length;

        // The unsigned shift lets the loop end even for Long.MIN_VALUE.
        while (value != 0) {
           this.digits[idx++] = (int) (value & (BigInt.RADIX - 1L));
           value = (value >>> BITSPERDIGIT);
        }
    }

    /**
     * Construct a <code>BigInt</code> from a byte array, most significant
     * byte first, using two's complement.
     *
     * @param byteArray the byte array used to construct the big integer.
     */
    public BigInt (byte[] byteArray) {
        this(byteArray, true);
    }

    /**
     * Construct a <code>BigInt</code> from a byte array in two's
     * complement.  The bytes are arranged according to the msbFirst flag.
     *
     * @param byteArray a byte array representing the integer.
     * @param msbFirst big-endian if true, little-endian if false.
     */
    public BigInt(byte[] byteArray, boolean msbFirst) {
        this(byteArray, 0, byteArray.length, true, msbFirst);
    }

    /**
     * Construct a <code>BigInt</code> from a byte array.
     *
     * @param buffer a byte array.
     * @param off the offset of the first character in the array.
     * @param len the length of the input.
     * @param twosComp does (is not) use two's complement.
     * @param msbFirst big-endian if true, little-endian if false.
     */
    public BigInt(byte[] buffer,int off,int len,boolean twosComp,boolean msbFirst) {
        new CopyInByteData().copyIn(twosComp, msbFirst, buffer, off, len, this);
    }

    /**
     * Construct a <code>BigInt</code> from the data stored in an
     * <code>int[]</code> array.
     *
     * @param buffer an <code>int</code> array from which to copy.
     * @param off the offset of the first element in the array.
     * @param len the length of the input.
     * @param twosComp does (is not) use two's complement.
     * @param msbFirst big-endian if true, little-endian if false.
     */
    public BigInt(int[] buffer,int off,int len,boolean twosComp,boolean msbFirst) {
        new CopyInIntData().copyIn(twosComp, msbFirst, buffer, off, len, this);
    }

    /**
     * Construct a <code>BigInt</code> from the data stored in a
     * <code>long[]</code> array.
     *
     * @param buffer an <code>long</code> array from which to copy.
     * @param off the offset of the first element in the array.
     * @param len the length of the input.
     * @param twosComp does (is not) use two's complement.
     * @param msbFirst big-endian if true, little-endian if false.
     */
    public BigInt(long[] buffer,int off,int len,boolean twosComp,boolean msbFirst) {
        new CopyInLongData().copyIn(twosComp, msbFirst, buffer, off, len, this);
    }

    /**
     * Construct a <code>BigInt</code> from an input stream.
     *
     * @param inStream an input stream.
     * @param inLen the length of the input.
     * @param twosComp does (is not) use two's complement.
     * @param msbFirst big-endian if true, little-endian if false.
     */
    public BigInt(InputStream inStream, int inLen, boolean twosComp, boolean msbFirst)
           throws IOException {
        new CopyInStreamData().copyIn(twosComp, msbFirst, inStream, inLen, this);
    }

    /**
     * Return the number of digits required to contain the specified
     * number of bits.
     *
     * @param bitLength an integer value >= 0.
     */
    public static int fatDigitsForBits(int bitLength) {
        // Rounds up to whole 31-bit digits; for example, 62 bits give 2 digits, 63 give 3, and 0
        // gives 0.
        return (bitLength+BITSPERDIGIT-1)/BITSPERDIGIT;
    }

    //
    //////////////////////////////////////////////////////////////
    //
    //** Basic Identity Operations
    //
    //////////////////////////////////////////////////////////////
    //

    /**
     * Return true if the <code>BigInt</code> is equal to zero.
     */
    public boolean isZero() {
        return ((signNmsd & MSDMASK) == 0);
    }

    /**
     * Return true if the <code>BigInt</code> is equal to one.
     */
    public boolean isOne() {
        return (((signNmsd & MSDMASK) == 1)&&
                 (digits[0] == 1)         &&
                 (signNmsd >= 0));
    }

    /**
     * Return true if the <code>BigInt</code> is equal to minus-one.
     */
    public boolean isNegativeOne() {
        return (((signNmsd & MSDMASK)==1)&&
                 (digits[0] == 1)      &&
                 (signNmsd < 0));
    }

    /**
     * Return true if the <code>BigInt</code> is >= 0.
     */
    public boolean isPositive() {
        return (signNmsd >= 0);
    }

    /**
     * Return true if the <code>BigInt</code> is < 0.
     */
    public boolean isNegative() {
        return (signNmsd < 0);
    }

    /**
     * Return -1 if the <code>BigInt</code> is < 0, and zero if the <code>
     * BigInt</code> is >= 0.
     */
    public int sign() {
        return (signNmsd < 0 ? -1 : 0);
    }

    /**
     * Return the digital length of the <code>BigInt</code>.
     *
     * @return int the number of significant digits of the integer.
     */
    public int lengthInDigits() {
        return (signNmsd&MSDMASK);
    }

    /**
     * Return the number of units required to hold the <code>BigInt</code>
     * for the specified unit size.
     *
     * @param radix the number of bits per unit.
     * @param twosComp does (is not) use two's complement.
     */
    public int lengthInUnits(int radix, boolean twosComp) {
        // Rounds up to whole units; one extra bit is counted only when twosComp is false. For
        // example, 9 bits in 8-bit units with twosComp give 2 units.
        return (((twosComp ? 0 : 1) + lengthInBits() + radix - 1)/radix);
    }

    /**
     * Return the bit length of the <code>BigInt</code>.
     *
     * @return int the number of bits in the magnitude of the integer.
     */
    public int lengthInBits() {
        if (isZero()) {
            return 0;
        }

        // Only the top digit needs scanning, because the lower digits are full. A top digit of 511
        // adds 8 bits and then 1, giving 31*(len-1) + 9.
        int bitCount = (signNmsd&MSDMASK) - 1;
        int mask = digits[bitCount];
        bitCount *= BITSPERDIGIT;
        while (mask != 0) {
           if (mask >= (1 << 8)) {
               mask >>>= 8;
               bitCount += 8;
           } else {
               mask >>>= 1;
               bitCount += 1;
           }
        }
        return bitCount;
    }

    /**
     * Return the number of least-significant zeros of 'this'.
     */
    public int leastSignificantZeros() {
        // Zero has no set bit, so -1 is returned.
        if (isZero()) {
            return -1;
        }

        int len = lengthInDigits();
        int idx;

        // Find the first non-zero digit
        int lsd = digits[idx = 0];

        // The top digit is non-zero, so a non-zero digit is always found. For example, {0, 4}
        // gives 31 + 2 = 33.
        for (; idx < len; idx++) {
            lsd = digits[idx];

            if (lsd != 0) {
                break;
            }
        }

        int result = (idx)*BITSPERDIGIT;

        while ((lsd&1) == 0) {
            lsd >>= 1;
            result++;
        }

        return result;
    }

    /**
     * Return the digit at the given index.  The index is not validated.
     *
     * @param index an integer value.
     * @return int the array member at the specified index.
     */
    public int digit(int index)
    {
        // Indices at or above lengthInDigits() may read array entries that are not part of the
        // value.
        return digits[index];
    }

    //
    //////////////////////////////////////////////////////////////
    //
    //** Basic Arithmetic
    //
    //////////////////////////////////////////////////////////////
    //

    /**
     * Return the negation of this integer.
     */
    public BigInt negate()  {
        // Zero is returned as is, so no negative zero is made. The result shares this integer's
        // digit array.
        return (isZero() ? this : new BigInt(signNmsd ^ NEG, digits));
    }

    /**
     * Return the absolute value of this integer.
     */
    public BigInt abs() {
        return (isPositive() ? this : new BigInt(signNmsd ^ NEG, digits));
    }

    /**
     * Creates a new <code>BigInt</code> instance with the specified
     * sign and same magnitude (length) as this number.
     *
     * @param sign the desired sign for the new number. This value should be
     * NEG or POS.
     * @return BigInt a new number with the desired sign.
     */
    public BigInt withSign(int sign) {
       // The sign words differ in sign exactly when the requested sign bit differs from the
       // current one. The length is kept and the array is shared.
       if ((signNmsd ^ sign) < 0) {
          return new BigInt(sign & NEG | signNmsd & ~NEG, digits);
       } else {
          return this;
       }
    }

    /**
     * Return a value of {-1, 0, or 1} depending on whether the
     * <code>BigInt</code> is <, ==, or > zero.
     */
    public int test() {
        return (isNegative() ? -1: (isZero() ? 0: 1));
    }

    /**
     * Compare two integers for equality.
     *
     * @param obj an object to test against.
     */
    public boolean equals(Object obj) {
        return ((obj instanceof BigInt) && compare(this, (BigInt)obj) == 0);
    }

    /**
     * Return a <code>boolean</code> indicating whether the arguments
     * satisfy <code>this < that</code>.
     *
     * @param that a <code>BigInt</code> to test against.
     */
    public boolean lessThan(BigInt that) {
        return (compare(this, that) < 0);
    }

    /**
     * Return a <code>boolean</code> indicating whether the arguments
     * satisfy <code>this <= that</code>.
     *
     * @param that a <code>BigInt</code> to test against.
     */
    public boolean lessEqual(BigInt that) {
        return (compare(this, that) <= 0);
    }

    /**
     * Return a <code>boolean</code> indicating whether the arguments
     * satisfy <code>this > that</code>.
     *
     * @param that a <code>BigInt</code> to test against.
     */
    public boolean greaterThan(BigInt that) {
        return (compare(this, that) > 0);
    }

    /**
     * Return a <code>boolean</code> indicating whether the arguments
     * satisfy <code>this >= that</code>.
     *
     * @param that a <code>BigInt</code> to test against.
     */
    public boolean greaterEqual(BigInt that) {
        return (compare(this, that) >= 0);
    }

    /**
     * Compare two integers.
     *
     * @param obj an object to test against.
     */
    public int compareTo(Object obj) {
        return compare(this, (BigInt)obj);
    }

    /**
     * Compare two <code>BigInt</code> objects.
     *
     * @param that a <code>BigInt</code> to test against.
     */
    public int compare(BigInt that) {
        return compare(this, that);
    }

    /**
     * Compare two <code>BigInt</code> objects.
     *
     * @param alpha a <code>BigInt</code>.
     * @param beta a <code>BigInt</code> to test against.
     * @return int -1, 0, or 1 as 'alpha' is numerically
     * less than, equal to, or greater than 'beta'.
     */
    public static int compare(BigInt alpha, BigInt beta) {
        int result;

        // Between two negatives, the larger magnitude is the smaller value, so the magnitude
        // comparison is negated.
        if (alpha.isNegative()) {
           if (beta.isNegative()) {
                result = -compareDigits(alpha, beta);
           } else {
                result = -1;
           }
        } else {
           if (alpha.isZero()) {
               if (beta.isZero()) {
                   result = 0;
               } else if (beta.isNegative()) {
                   result = 1;
               } else {
                   result = -1;
               }
           } else if (beta.isNegative()) {
               result = 1;
           } else {
               result = compareDigits(alpha, beta);
           }
        }

        return result;
    }

    /**
     * Compare the magnitudes of two <code>BigInt</code> objects.
     *
     * @param alpha a <code>BigInt</code>.
     * @param beta a <code>BigInt</code> to test against.
     * @return int  -1, 0, or 1 as the magnitude of 'alpha' is
     * less than, equal to, or greater than that of 'beta'.
     */
    private static int compareDigits(BigInt alpha, BigInt beta) {
        int result = -1;
        int[] digits1 = alpha.digits;
        int[] digits2 = beta.digits;
        // The lengths are compared first; this is valid because top digits are never zero.
        int myLen = (alpha.signNmsd&MSDMASK) - 1;
        int len = myLen - ((beta.signNmsd&MSDMASK)-1);

        if (len == 0) {
            for (; myLen >= 0; myLen--) {
                // The digits are in 0..2^31-1, so the difference cannot overflow an int.
                len = digits1[myLen] - digits2[myLen];
                if (len != 0) {
                    return (len < 0 ? -1 : 1);
                }
            }

            result = 0;
        } else {
            result = (len < 0 ? -1 : 1);
        }

        return result;
    }

    /**
     * Add two integers, with flowing results.
     *
     * @param that a <code>BigInt</code> to be added to 'this'.
     * @return BigInt 'this' plus 'that'.
     */
    public BigInt add(BigInt that) {
        return add(this, that, Integer.MAX_VALUE);
    }

    /**
     * Add two integers, with flowing results.
     *
     * @param alpha a <code>BigInt</code>.
     * @param beta a <code>BigInt</code> to be added to 'alpha'.
     * @return BigInt 'alpha' plus 'beta'.
     */
    public static BigInt add(BigInt alpha, BigInt beta) {
        return add(alpha, beta, Integer.MAX_VALUE);
    }

    /**
     * Add two integers, truncating the result at 'maxLength' digits.
     *
     * @param that a <code>BigInt</code> to be added to 'this'.
     * @param maxLength the maximum length, in digits, for the result.
     * @return BigInt 'this' plus 'that', truncated to 'maxLength' digits.
     */
    public BigInt add(BigInt that, int maxLength) {
        return add(this, that, maxLength);
    }

    /**
     * Add two integers, truncating the result at 'maxLength' digits.
     *
     * @param alpha a <code>BigInt</code>.
     * @param beta a <code>BigInt</code> to be added to 'alpha'.
     * @param maxLength the maximum length, in digits, for the result.
     * @return BigInt 'alpha' plus 'beta', truncated to 'maxLength' digits.
     */
    public static BigInt add(BigInt alpha, BigInt beta, int maxLength) {
        BigInt result;

        // The XOR of the two sign words is negative exactly when the signs differ. Zero always has
        // the POS sign, so it never counts as negative here.
        if ((alpha.signNmsd ^ beta.signNmsd) < 0) {
            /* Reduce the addition to a subtraction of magnitudes. */
            if (alpha.signNmsd < 0) {
                // a + b with opposite signs is sign(a) applied to |a| - |b|. For example, -7 + 3 =
                // -(7 - 3) = -4.
                result = subtract(NEG, alpha, beta, maxLength);
            } else {
                result = subtract(POS, alpha, beta, maxLength);
            }
        } else {
            result = add(alpha.signNmsd & NEG, alpha, beta, maxLength);
        }

        return result;
    }

    /**
     * Add the magnitudes of two integers and give the result the sign
     * 'resultSigNmsd'.
     *
     * @param resultSigNmsd the result sign.
     * @param alpha a <code>BigInt</code>.
     * @param beta a <code>BigInt</code> to be added to 'alpha'.
     * @param maxLength the maximum length, in digits, for the result.
     * @return BigInt the sum of magnitudes, truncated to 'maxLength' digits.
     */
    private static BigInt add(int resultSigNmsd, BigInt alpha, BigInt beta, int maxLength) {
        int c = 0;
        BigInt result;
        int[] longerDigits;
        int[] shorterDigits, resultDigits;

        int[] digits1 = alpha.digits;
        int[] digits2 = beta.digits;
        int alphaSigMax = (alpha.signNmsd & MSDMASK)-1;
        int betaSigMax = (beta.signNmsd  & MSDMASK)-1;

        // Trivial cases.
        if (alphaSigMax < 0) {
            // With one addend zero, the sum is the other magnitude with its array shared and its
            // length cut to maxLength digits.
            result = new BigInt(resultSigNmsd, (betaSigMax >= maxLength ? maxLength-1 : betaSigMax), beta.digits);
        } else if (betaSigMax < 0) {
            result = new BigInt(resultSigNmsd, (alphaSigMax >= maxLength ? maxLength-1 : alphaSigMax), alpha.digits);
        } else {
            int max, min, len;

            // Determine the shorter and longer addends
            if (alphaSigMax == betaSigMax) {
                max = alphaSigMax;
                min = alphaSigMax;

                len = max + 1;

                // Equal lengths: either addend serves as the longer one
                shorterDigits = digits2;
                longerDigits = digits1;
            } else if (alphaSigMax < betaSigMax) {
                max = betaSigMax;
                min = alphaSigMax;

                len = max + 1;

                // Place 'shorter' addend in shorterDigits
                shorterDigits = digits1;
                longerDigits = digits2;
            } else {
                max = alphaSigMax;
                min = betaSigMax;

                len = max + 1;

                // Place 'shorter' addend in shorterDigits
                shorterDigits = digits2;
                longerDigits = digits1;
            }

            // Index of the top digit of the longer addend
            int maxEarly = len-1;

            // Make the result an array long enough
            if (maxLength > len) {
                // One digit more than the longer addend leaves room for a final carry. The
                // trimming constructor drops that digit when it stays zero.
                resultDigits = new int[len+1];
            } else {
                // Make the result an array of max length
                resultDigits = new int[maxLength];
                // Truncating keeps only the low maxLength digits, so the top index becomes
                // maxLength-1 and both loop bounds are clamped to it. A carry out of the top is
                // dropped.
                len = maxLength-1;
                if (min > len) {
                    min = len;
                }

                if (maxEarly > len) {
                    maxEarly = len;
                }
            }

            // Now add.
            int i = 0;

            // Add both digits
            for (; i <= min; i++) {
                // Two 31-bit digits plus a carry can reach 2^32 - 1, which overflows int, but the
                // low 31 bits and >>>31 still give the right digit and carry. For example,
                // 0x7FFFFFFF + 0x7FFFFFFF + 1 is 0xFFFFFFFF, giving digit 0x7FFFFFFF and carry 1.
                int digit = shorterDigits[i]+longerDigits[i]+c;
                resultDigits[i]=digit&MSDMASK;
                c = digit>>>BITSPERDIGIT;
            }

            // Propagate any carry through the longer addend.
            for (; c != 0 && i <= maxEarly; i++) {
                int digit = longerDigits[i]+c;
                resultDigits[i]=digit&MSDMASK;
                c = digit>>>BITSPERDIGIT;
            }

            // If there is still overflow add an extra digit if space is available
            if (i <= len && c != 0) {
                resultDigits[i++] = c;
            }

            // Copy any remaining digits.
            if (i <= len && i <= maxEarly) {
                // Once the carry stops, the rest of the longer addend is copied unchanged.
                System.arraycopy(longerDigits, i, resultDigits, i, maxEarly-i+1);
            }

            result = new BigInt(resultSigNmsd, len, resultDigits);
        }

        return result;
    }

    /**
     * Subtract two integers, with flowing results.
     *
     * @param that a <code>BigInt</code> to be subtracted from 'this'.
     * @return BigInt 'this' minus 'that'.
     */
    public BigInt subtract(BigInt that) {
        return subtract(this, that, Integer.MAX_VALUE);
    }

    /**
     * Subtract the second <code>BigInt</code> from the first, with flowing
     * results.
     *
     * @param alpha a <code>BigInt</code>.
     * @param beta a <code>BigInt</code> to be subtracted from alpha.
     * @return BigInt alpha - beta.
     */
    public static BigInt subtract(BigInt alpha, BigInt beta) {
        return subtract(alpha, beta, Integer.MAX_VALUE);
    }


    /**
     * Subtract two integers, truncating the result at 'maxLength' digits.
     *
     * @param that a <code>BigInt</code> to be subtracted from 'this'.
     * @param maxLength the maximum length, in digits, for the result.
     * @return BigInt 'this' minus 'that', truncated to 'maxLength' digits.
     */
    public BigInt subtract(BigInt that, int maxLength) {
        return subtract(this, that, maxLength);
    }

    /**
     * Subtract two integers, truncating the result at 'maxLength' digits.
     *
     * @param alpha a <code>BigInt</code>.
     * @param beta a <code>BigInt</code> to be subtracted from 'alpha'.
     * @param maxLength the maximum length, in digits, for the result.
     * @return BigInt 'alpha' minus 'beta', truncated to 'maxLength' digits.
     */
    public static BigInt subtract(BigInt alpha, BigInt beta, int maxLength) {
        BigInt result;

        /* Check the operand signs which decides how to execute the operation.*/
        if ((alpha.signNmsd ^ beta.signNmsd) < 0) {
           /* Reduce the subtraction to addition of magnitudes. */
           if (alpha.signNmsd < 0) {
              // a - b with opposite signs is sign(a) applied to |a| + |b|. For example, -2 - 3 =
              // -(2 + 3).
              result = add(NEG, alpha, beta, maxLength);
           } else {
              result = add(POS, alpha, beta, maxLength);
           }
        } else {
           // With equal signs, a - b is sign(a) applied to |a| - |b|. For example, -3 - (-5) = -(3
           // - 5) = 2.
           result = subtract(alpha.signNmsd & NEG, alpha, beta, maxLength);
        }
        return result;
    }

    /**
     * Perform a subtraction of two magnitudes, with the result negated if
     * required.
     *
     * @param resultSigNmsd the result sign.
     * @param alpha a <code>BigInt</code>.
     * @param beta a <code>BigInt</code> to be subtracted from 'alpha'.
     * @param maxLength the maximum length, in digits, for the result.
     * @return BigInt the difference between the two operands.
     */
    public static BigInt subtract(int resultSigNmsd, BigInt alpha, BigInt beta, int maxLength) {
        // Computes resultSigNmsd applied to |alpha| - |beta|, truncated to maxLength digits. For
        // example, with NEG and magnitudes 3 and 5 the result is -(3 - 5) = 2.
        BigInt result;
        int[] alphaDigits = alpha.digits;
        int[] betaDigits  = beta.digits;
        int topAlpha  = (alpha.signNmsd&MSDMASK) - 1;
        int topBeta   = (beta.signNmsd &MSDMASK) - 1;

        /* Trivialize the ZERO cases. */
        if (topAlpha < 0) {
            // 0 - |beta| is -|beta|, so the sign flips. The result shares beta's array, cut at
            // maxLength digits.
            result = new BigInt(resultSigNmsd ^ NEG, (topBeta >= maxLength ? maxLength-1 : topBeta), beta.digits);
        } else if (topBeta < 0) {
            result = new BigInt(resultSigNmsd, (topAlpha >= maxLength ? maxLength-1 : topAlpha), alpha.digits);
        } else {
            int top;
            int c;
            int[] tmp;

            /* Check if the result is positive and determine the upper
             * bound on the size of the result.
             */
            int compare = topAlpha - topBeta;

            if (compare == 0) {
                for (top = topAlpha; top >= 0; top--)              {
                    compare =  alphaDigits[top] - betaDigits[top];
                    if (compare != 0) {
                        break;
                    }
                }

                /* If there is no difference then the result is zero. */
                if (top < 0) {
                    // Equal magnitudes give ZERO whatever the sign and maxLength.
                    return ZERO;
                }

                // Equal-length operands: top is now the highest index where they differ. The
                // digits above it cancel, so the result needs at most top+1 digits.
                if (compare > 0) {
                    // Swap so that betaDigits holds the larger magnitude
                    tmp = betaDigits;
                    betaDigits = alphaDigits;
                    alphaDigits = tmp;
                }
            } else {
                // Operands of different length: the longer one has the larger magnitude because
                // top digits are never zero.
                if (compare > 0) {
                    // Swap so that betaDigits holds the larger magnitude
                    int tmpTop = topAlpha;
                    topAlpha = topBeta;
                    topBeta = tmpTop;
                    tmp = betaDigits;
                    betaDigits = alphaDigits;
                    alphaDigits = tmp;
                }

                top = topBeta;
            }

            // Now 'beta > alpha'

            // Do the operation only up to the alpha
            if (topAlpha > top) {
                // Alpha's digits above top either equal beta's (equal length) or do not exist, so
                // subtraction stops there.
                topAlpha = top;
            }

            // Make the result an array long enough
            int[] resultDigits;

            if (maxLength > top) {
                resultDigits = new int[top+1];
            } else {
                // Long enough not needed.
                resultDigits = new int[maxLength];
                top = maxLength - 1;
                if (topAlpha > top) {
                    topAlpha = top;
                }
            }

            c = 0;

            int i = 0;

            // Cycle normally for the alpha
            for (; i <= topAlpha; i++) {
                // A negative difference wraps by masking, and >>>31 yields the borrow. For
                // example, 0 - 1 - 0 = -1 gives digit 0x7FFFFFFF and borrow 1, while 0 -
                // 0x7FFFFFFF - 1 gives digit 0 and borrow 1.
                int digit = betaDigits[i]-alphaDigits[i]-c;
                resultDigits[i]=digit&MSDMASK;
                c = digit>>>BITSPERDIGIT;
            }

            // Propagate any borrow through the larger operand.
            for (; c != 0 && i <= top; i++) {
                int digit = betaDigits[i]-c;
                resultDigits[i]=digit&MSDMASK;
                c = digit>>>BITSPERDIGIT;
            }

            // Copy any remaining digits
            if (i <= top) {
                System.arraycopy(betaDigits, i, resultDigits, i, top-i+1);
            }

            // The sign is flipped only when compare is negative, that is, when alpha's magnitude
            // was the smaller one. For example, 3 - 5 with POS gives 5 - 3 = 2 with the sign
            // flipped, -2.
            result = new BigInt(resultSigNmsd ^ (compare & NEG), top, resultDigits);
        }

        return result;
    }

    //
    //////////////////////////////////////////////////////////////
    //
    //** More Intermediate Arithmetic
    //
    //////////////////////////////////////////////////////////////
    //

    /**
     * Shift the bits of an integer, dropping bits and filling as
     * required.  You can shift either right or left by using the
     * the sign of the 'shift' argument.
     *
     * @param distance an <code>int</code> (+, or -).
     * @return BigInt an integer shifted according to the sign of 'distance'.
     */
    public BigInt shift(int distance) {
        return shift(this, distance);
    }

    /**
     * Shift the bits of an integer, dropping bits and filling as
     * required.  You can shift either right or left by using the
     * the sign of the 'shift' argument.
     *
     * @param value a <code>BigInt</code>.
     * @param distance an <code>int</code> (+, or -).
     * @return BigInt an integer shifted according to the sign of 'distance'.
     */
    public static BigInt shift(BigInt value, int distance)  {
        if (distance > 0) {
            value = shiftLeft(value, distance, null);
        } else if (distance < 0) {
            value = shiftRight(value, -distance, null);
        }

        return value;
    }

    /**
     * Shift a <code>BigInt</code> right by a non-negative amount.
     *
     * @param shift an <code>int</code> by which to shift.
     * @return BigInt <code>this</code> shifted right, same sign.
     */
    public BigInt shiftRight(int shift) {
        return shiftRight(this, shift, null);
    }

    /**
     * Shift a <code>BigInt</code> right by a non-negative amount.
     *
     * @param arg a <code>BigInt</code> to be shifted.
     * @param shift an <code>int</code> by which to shift.
     * @return BigInt <code>arg</code> shifted right, same sign.
     */
    public static BigInt shiftRight(BigInt arg, int shift) {
        return shiftRight(arg, shift, null);
    }

    /**
     * Shift a <code>BigInt</code> right by a non-negative amount,
     * storing into 'result' if it is not null.
     *
     * @param shift an <code>int</code> by which to shift.
     * @return BigInt <code>arg</code> shifted right, same sign.
     */
    private static BigInt shiftRight(BigInt arg, int shift, BigInt result) {
        BigInt finalResult;

        // A shift of zero or less returns arg unchanged; a negative distance is not reversed.
        if (shift <= 0 || arg.isZero()) {
            finalResult = arg;
        } else {
            // Only the magnitude is shifted and the sign is kept, so -5 shifted right by 1 gives
            // -2.
            int digitShift  = shift / BITSPERDIGIT;
            int shiftRemain = shift % BITSPERDIGIT;
            // When shiftRemain is 0 this is 31, and c<<31 masked to 31 bits is 0, so no bits cross
            // between digits.
            int shiftRight  = BITSPERDIGIT - shiftRemain;
            int[] digits = arg.digits;
            int myLen   = (arg.signNmsd&MSDMASK) - 1;

            // Every digit shifts out, which gives ZERO.
            if (digitShift > myLen) {
                finalResult = ZERO;
            } else {
                // Index of the top result digit, less one if the top digit shifts out.
                int resultTop = myLen - digitShift - ((digits[myLen]>>>shiftRemain) == 0 ? 1 : 0);
                int[] resultDigits;

                // Make sure the result is allocated.
                if (result == null)  {
                    resultDigits = new int[resultTop + 1];
                } else {
                    resultDigits = result.digits;
                }

                // Shuffle down
                int i       = 0;
                int shiftIndex  = digitShift+1;
                int temp;
                int c;

                // Start with first digit
                temp = (digits[digitShift]>>>shiftRemain);

                for (; shiftIndex <= myLen; shiftIndex++) {
                    c = digits[shiftIndex];
                    resultDigits[i]=((c<<shiftRight)&MSDMASK)|temp;
                    i++;
                    temp = c>>>shiftRemain;
                }

                // Shift the high order
                if (temp != 0) {
                    resultDigits[i++]=temp;
                }

                if (result != null) {
                    // A supplied result must have digits long enough for resultTop+1 entries.
                    result.signNmsd = (arg.signNmsd&NEG)|i;
                    finalResult = result;
                } else {
                    // A length of 0 with the NEG bit is turned into zero by the constructor.
                    finalResult = new BigInt((arg.signNmsd&NEG)|i, resultDigits);
                }
             }
        }

        return finalResult;
    }

    /**
     * Shift a <code>BigInt</code> left by a non-negative amount.
     *
     * @param shift an <code>int</code> by which to shift.
     * @return BigInt <code>this</code> shifted left, same sign.
     */
    public BigInt shiftLeft(int shift) {
        return shiftLeft(this, shift, null);
    }

    /**
     * Shift a <code>BigInt</code> left by a non-negative amount.
     *
     * @param arg a <code>BigInt</code> to be shifted.
     * @param shift an <code>int</code> by which to shift.
     * @return BigInt <code>arg</code> shifted left, same sign.
     */
    public static BigInt shiftLeft(BigInt arg, int shift)   {
        return shiftLeft(arg, shift, null);
    }

    /**
     * Shift a <code>BigInt</code> left by a non-negative amount,
     * storing into 'result' if it is not null.
     *
     * @param shift an <code>int</code> by which to shift.
     * @return BigInt <code>arg</code> shifted left, same sign.
     */
    private static BigInt shiftLeft(BigInt arg, int shift, BigInt result)   {
        BigInt finalResult;

        if (shift <= 0 || arg.isZero()) {
            finalResult = arg;
        } else {
            int digitShift = shift / BITSPERDIGIT;
            int shiftRemain = shift % BITSPERDIGIT;
            int shiftRight = BITSPERDIGIT - shiftRemain;

            // Check for overflow and if to round up the result size
            int[] digits = arg.digits;
            int myLen = (arg.signNmsd&MSDMASK) - 1;
            // These are the top-digit bits that spill into a new digit. For example, 2^30 shifted
            // by 1 gives c = 1 and the result 2^31 as {0, 1}.
            int c = digits[myLen]>>>shiftRight ;

            int resultTop = myLen + digitShift + (c==0?0:1);

            int[] resultDigits;

            // Make sure the result is allocated.
            if (result == null)  {
                resultDigits = new int[resultTop+1];
            } else {
                resultDigits = result.digits;
            }

            // Shuffle up
            int i = 0;
            // The lowest digitShift result entries are not written, so they hold whatever the
            // array already contained; a fresh array has zeros there.
            int shiftIndex = digitShift;
            int temp;

            temp = 0;

            for (; i <= myLen; i++) {
                c = digits[i];
                // Bits shifted above bit 30 are masked off here and carried into the next digit
                // through temp.
                resultDigits[shiftIndex]=((c<<shiftRemain)&MSDMASK)|temp;
                temp = c>>>shiftRight;
                shiftIndex++;
            }

            // Shift the high order
            if (temp != 0) {
                resultDigits[shiftIndex++]=temp;
            }

            if (result != null) {
                result.signNmsd = (arg.signNmsd&NEG) | shiftIndex;
                finalResult = result;
            } else {
                finalResult = new BigInt((shiftIndex)|(arg.signNmsd&NEG), resultDigits);
            }
        }

        return finalResult;
    }

    //
    //////////////////////////////////////////////////////////////
    //
    //** Heavyweight Arithmetic
    //
    //////////////////////////////////////////////////////////////
    //

    /**
     * Multiply two integers.
     *
     * @param that a <code>BigInt</code> to be multiplied with.
     * @return BigInt the product of <code>this</code> and <code>that</code>.
     */
    public BigInt multiply(BigInt that) {
        return multiply(this, that, Integer.MAX_VALUE, null);
    }

    /**
     * Multiply two <code>BigInt</code> objects.
     *
     * @param aa a <code>BigInt</code>.
     * @param bb a <code>BigInt</code> to be multiplied with 'aa'.
     * @return BigInt the product of <code>aa</code> with <code>bb</code>.
     */
    public static BigInt multiply(BigInt aa, BigInt bb) {
        return multiply(aa, bb, Integer.MAX_VALUE, null);
    }

    /**
     * Multiply two integers, truncating the result at 'maxLength' digits.
     *
     * @param that a <code>BigInt</code> to be multiplied with.
     * @param maxLength the maximum length, in digits, for the result.
     * @return BigInt the product, truncated to 'maxLength' digits.
     */
    public BigInt multiply(BigInt that, int maxLength) {
        return multiply(this, that, maxLength, null);
    }

    /**
     * Multiply two <code>BigInt</code> objects, truncating the result at
     * 'maxLength' digits.
     *
     * @param aa a <code>BigInt</code>.
     * @param bb a <code>BigInt</code>.
     * @param maxLength the maximum length, in digits, for the result.
     * @return BigInt the product of <code>aa</code> by <code>bb</code>.
     */
    public static BigInt multiply(BigInt aa, BigInt bb, int maxLength) {
        return multiply(aa,bb,maxLength,null);
    }

    /**
     * Multiply two <code>BigInt</code> objects, accumulating the result in
     * another <code>BigInt</code>.
     *
     * @param aa a <code>BigInt</code>.
     * @param bb a <code>BigInt</code>.
     * @param maxLength the maximum length, in digits, when no storage is given.
     * @param result a storage area to be used as the result, or null.
     * @return BigInt the product of <code>aa</code> by <code>bb</code>.
     */
    public static BigInt multiply(BigInt aa, BigInt bb, int maxLength, BigInt result) {
        // Rule: when result is given, its digit array must differ from both operands' arrays.
        // Lower result digits are written while higher columns still read operand digits at those
        // indices.
        int topAa = (aa.signNmsd&MSDMASK) - 1;
        int topBb = (bb.signNmsd&MSDMASK) - 1;
        // An la-digit times lb-digit product fits in la+lb digits, so its top index is
        // topAa+topBb+1. The carry left after the last column is therefore zero and is discarded.
        int top = topAa + topBb + 1;
        int[] aaDigits = aa.digits;
        int[] bbDigits = bb.digits;
        int[] resultDigits;

        if (topAa < 0 || topBb < 0) {
            if (result != null) {
                result.signNmsd = 0;
            } else {
                result = ZERO;
            }

            return result;
        }

        // Make so only the shorter is in aaDigits
        if (topAa >= topBb) {
            int[] tmp = aaDigits;
            aaDigits = bbDigits;
            bbDigits = tmp;
            int tmpTop = topAa;
            topAa = topBb;
            topBb = tmpTop;
        }

        // Make sure space provided
        if (result != null) {
            resultDigits = result.digits;

            // A supplied result buffer limits the product to the digits it can hold, giving the
            // same truncation as maxLength.
            if (resultDigits.length <= top) {
                top = resultDigits.length - 1;
            }
        } else {
            if (maxLength <= top) {
                top = maxLength - 1;
            }

            resultDigits = new int[top + 1];
        }

        // Cycle through the values
        // Need long because things can overflow
        long sum_lo = 0;
        long sum_hi = 0;

        // Column m of the product is the sum of aa[i]*bb[m-i] over the valid i, plus the carry
        // from column m-1. Columns are computed from the lowest up, and each depends only on lower
        // columns, so truncating at maxLength still gives the exact low digits.
        for (int m = 0; m <= top; m++) {
            int aStart, aEnd, bStart;

            // Set up the limits for this cycle
            if (m <= topAa) {
                // Columns m <= topAa use a[0..m]; middle columns use all of a; columns above topBb
                // start a at m-topBb so that bb's index stays at most topBb.
                aStart = 0;
                aEnd = m;
                bStart = m;
            } else if (m <= topBb)  {
                aStart = 0;
                aEnd = topAa;
                bStart = m;
            } else {
                aStart = m - topBb;
                aEnd = topAa;
                bStart = topBb;
            }

            int i = aStart;
            int j = bStart;

            while (i <= aEnd) {
                // Each product is below 2^62, so adding one to sum_lo (below 2^63) can set bit 63,
                // but cannot go past it.
                sum_lo += (long)bbDigits[j--]*aaDigits[i];

                // When bit 63 becomes set, it is counted in sum_hi and cleared from sum_lo, so
                // sum_lo stays non-negative. Each such overflow stands for 2^63.
                if (sum_lo < 0) {
                    // Overflow
                    sum_hi++;
                    sum_lo &= Long.MAX_VALUE;
                }

                i++;
            }

            // Extract the digit
            resultDigits[m] =  ((int)sum_lo)&MSDMASK;

            // Carry the rest, including any overflowed top bit
            sum_lo = (sum_lo >>> BITSPERDIGIT) + (sum_hi << 32);
            sum_hi = 0;
        }

        BigInt finalResult;

        if (result != null) {
            // Trim zero top digits of the buffer so that the length keeps its top digit non-zero.
            for (; top >= 0 && result.digits[top] == 0; top--) {
            }

            // The sign bit is set only when exactly one operand is negative. Zero never reaches
            // here, because it returned earlier.
            int sign = (aa.signNmsd^bb.signNmsd)&NEG;
            top++;
            result.signNmsd = sign | top;
            finalResult = result;
        } else {
            finalResult = new BigInt((aa.signNmsd^bb.signNmsd)&NEG, top, resultDigits);
        }

        return finalResult;
    }

    /**
     * This method divides this by that.  It returns a two-element
     * array with the quotient and the remainder.
     *
     * @param that a <code>BigInt</code>.
     * @return BigInt[] where out[0] is the quotient and out[1] is the remainder.
     */
    public BigInt[] divide(BigInt that) {
        return divide(this, that, Integer.MAX_VALUE);
    }

    /**
     * This method divides this by that.  It returns the quotient.
     *
     * @param that a <code>BigInt</code>.
     * @return BigInt the quotient of 'this' and 'that'.
     */
    public BigInt quotient(BigInt that) {
        return quotient(this, that, Integer.MAX_VALUE);
    }

    /**
     * This method divides this by that.  It returns the remainder as
     * a <code>BigInt</code>.
     *
     * @param that a <code>BigInt</code>.
     * @return BigInt the remainder of 'this' and 'that'.
     */
    public BigInt remainder(BigInt that) {
        return remainder(this, that, Integer.MAX_VALUE);
    }

    /**
     * This method divides alpha by beta.  It returns a two-element
     * array with the quotient and the remainder.
     *
     * @param alpha a <code>BigInt</code>.
     * @param beta a <code>BigInt</code>
     * @return BigInt[] where out[0] is the quotient and out[1] is the remainder.
     */
    public static BigInt[] divide(BigInt alpha, BigInt beta) {
        return (BigInt[])divide(alpha, beta, QUOTIENT | REMAINDER, Integer.MAX_VALUE);
    }

    /**
     * This method divides alpha by beta.  It returns the quotient.
     *
     * @param alpha a <code>BigInt</code>.
     * @param beta a <code>BigInt</code>.
     * @return BigInt the quotient of 'alpha' and 'beta'.
     */
    public static BigInt quotient(BigInt alpha, BigInt beta) {
        return (BigInt)divide(alpha, beta, QUOTIENT, Integer.MAX_VALUE);
    }

    /**
     * This method divides alpha by beta.  It returns the remainder.
     *
     * @param alpha a <code>BigInt</code>.
     * @param beta a <code>BigInt</code>.
     * @return BigInt the remainder of 'alpha' and 'beta'.
     */
    public static BigInt remainder(BigInt alpha, BigInt beta) {
        return (BigInt)divide(alpha, beta, REMAINDER, Integer.MAX_VALUE);
    }

    /**
     * This method divides this by that.  It returns a two-element
     * array with the quotient and the remainder.
     *
     * @param that a <code>BigInt</code>.
     * @return BigInt[] where out[0] is the quotient and out[1] is the remainder.
     */
    public BigInt[] divide(BigInt that, int maxLength) {
        return divide(this, that, maxLength);
    }

    /**
     * This method divides this by that.  It returns the quotient.
     *
     * @param that a <code>BigInt</code>.
     * @return BigInt the quotient of 'this' and 'that'.
     */
    public BigInt quotient(BigInt that, int maxLength) {
        return quotient(this, that, maxLength);
    }

    /**
     * This method divides this by that.  It returns the remainder as
     * a <code>BigInt</code>.
     *
     * @param that a <code>BigInt</code>.
     * @return BigInt the remainder of 'this' and 'that'.
     */
    public BigInt remainder(BigInt that, int maxLength) {
        return remainder(this, that, maxLength);
    }

    /**
     * This method divides alpha by beta.  It returns a two-element
     * array with the quotient and the remainder.
     *
     * @param alpha a <code>BigInt</code>.
     * @param beta a <code>BigInt</code>
     * @return BigInt[] where out[0] is the quotient and out[1] is the remainder.
     */
    public static BigInt[] divide(BigInt alpha, BigInt beta, int maxLength) {
        return (BigInt[])divide(alpha, beta, QUOTIENT | REMAINDER, maxLength);
    }

    /**
     * This method divides alpha by beta.  It returns the quotient.
     *
     * @param alpha a <code>BigInt</code>.
     * @param beta a <code>BigInt</code>.
     * @return BigInt the quotient of 'alpha' and 'beta'.
     */
    public static BigInt quotient(BigInt alpha, BigInt beta, int maxLength) {
        return (BigInt)divide(alpha, beta, QUOTIENT, maxLength);
    }

    /**
     * This method divides alpha by beta.  It returns the remainder.
     *
     * @param alpha a <code>BigInt</code>.
     * @param beta a <code>BigInt</code>.
     * @return BigInt the remainder of 'alpha' and 'beta'.
     */
    public static BigInt remainder(BigInt alpha, BigInt beta, int maxLength) {
        return (BigInt)divide(alpha, beta, REMAINDER, maxLength);
    }

    // Result selectors for extendedEuclid.
    static final int GCD = 0;

    static final int INV = 1;

    static final int XEU = 2;

    // Result selectors for division; both bits give {quotient, remainder}.
    private static final int QUOTIENT = 1;

    private static final int REMAINDER = 2;

    /**
     * resultFlag selects QUOTIENT, REMAINDER or both (a two-element array). The quotient truncates
     * toward zero and the remainder takes the dividend's sign. For example, -7 by 2 gives -3 and
     * -1.
     */
    private static Object divide(BigInt alpha, BigInt beta, int resultFlag, int maxLength) {
        BigInt quotient;
        BigInt remainder;

        // Check for divison by zero
        if (beta.isZero()) {
            throw new ArithmeticException("BigInt divide by zero");
        }

        // Check for alpha being zero
        if (alpha.isZero()) {
            remainder = quotient = ZERO;
        } else {
            // The quotient is negative exactly when the operand signs differ.
            int quotientSignNmsd  = alpha.signNmsd&NEG;

            if (beta.signNmsd < 0) {
                quotientSignNmsd =quotientSignNmsd^NEG;
            }

            int betaSig;

            int remainderSignNmsd = alpha.signNmsd&NEG;

            // Determine if the numerator is larger.
            betaSig = compareDigits(alpha, beta);

            // If alpha < beta then the quotient is zero and remainder is alpha
            if (betaSig < 0) {
                quotient  = ZERO;
                // Ensure size
                if (maxLength < alpha.lengthInDigits()) {
                    // The remainder is alpha itself, truncated to maxLength digits; it shares
                    // alpha's array.
                    alpha = new BigInt(remainderSignNmsd, maxLength-1,alpha.digits);
                }

                remainder=alpha;
            } else if (betaSig == 0) {
                remainder = ZERO;

                if (quotientSignNmsd < 0) {
                    quotient = NEGATIVE_ONE;
                } else {
                    quotient = ONE;
                }
            } else {
                // Check for one in the denominator
                if ((beta.signNmsd&MSDMASK) == 1) {
                    // Division by ±1: the quotient is alpha's magnitude with the quotient sign,
                    // sharing alpha's array, cut at maxLength digits.
                    if ((beta.digits[0]) == 1) {
                        // Ensure size
                        int len;
                        if (maxLength >= alpha.lengthInDigits()) {
                            len = alpha.lengthInDigits();
                        } else {
                            len = maxLength;
                        }

                        quotient = new BigInt(quotientSignNmsd, len-1,alpha.digits);
                        remainder = ZERO;
                    } else {
                        // Single-digit divisor: use short division
                        if (resultFlag == REMAINDER) {
                            int basis = (beta.digits[0]);
                            return modSmall(alpha,basis,remainderSignNmsd);
                        } else {
                            int basis = (beta.digits[0]);
                            return divSmall(alpha,basis,resultFlag,quotientSignNmsd,remainderSignNmsd,maxLength,false);
                        }
                    }
                } else {
                    return divBig(alpha,beta,resultFlag,quotientSignNmsd,remainderSignNmsd,maxLength, false);
                }
            }
        }

        return resultDivMod(quotient, remainder, resultFlag);
    }

    /**
     * Returns the quotient, the remainder, or {quotient, remainder} when both flags are set.
     */
    private static Object resultDivMod(BigInt quotient, BigInt remainder, int resultFlag) {
        Object result;

        switch (resultFlag) {
        case QUOTIENT:
            result = quotient;
            break;
        case REMAINDER:
            result = remainder;
            break;
        default:
            // Create the result
            BigInt[] temp = new BigInt[2];
            temp[0] = quotient;
            temp[1] = remainder;
            result = temp;
            break;
        }

        return result;
    }

    private static Object divSmall(BigInt alpha, int beta, int resultFlag, 
               int quotientSignNmsd, int remainderSignNmsd, int maxLength, boolean destructive) {
        // Quotient and remainder of alpha by a one-digit divisor. When destructive is set, the
        // quotient overwrites alpha's own digits.
        int[] digits = alpha.digits;
        int alphaSigMax  = (alpha.signNmsd&MSDMASK)-1;

        // Determine if can get the original quotient size
        int top = alphaSigMax + ( ((digits[alphaSigMax]/beta) > 0) ? 0 : -1);

        // Resize the maximum if required
        if (maxLength <= top) {
            top = maxLength - 1;
        }

        int[] resultDigits;

        if (destructive) {
           resultDigits = alpha.digits;
        } else {
           resultDigits = new int[top + 1];
        }

        BigInt quotient;
        BigInt remainder=null;

        int divRem = divideByDigit(resultDigits, digits, alphaSigMax, beta);

        if ((resultFlag&QUOTIENT) != 0) {
           quotient = new BigInt(quotientSignNmsd,top,resultDigits);
        } else {
           quotient = null;
        }

        if ((resultFlag&REMAINDER) != 0) {
            if (destructive) {
                // The remainder of a one-digit division is a single digit, or length 0 when it is
                // zero.
                alpha.signNmsd = remainderSignNmsd | (divRem > 0 ? 1:0);
                alpha.digits[0] = divRem;
                remainder = alpha;
            } else {
                if (divRem != 0) {
                   remainder = new BigInt(remainderSignNmsd | 1, new int[] {divRem});
                } else {
                   remainder = ZERO;
                }
            }
        }

        return resultDivMod(quotient, remainder, resultFlag);

    }

    /**
     * Remainder only, without building a quotient array. The remainder takes the sign passed in,
     * which is the dividend's.
     */
    private static BigInt modSmall(BigInt alpha, int beta, int remainderSignNmsd) {
        int alphaSigMax  = (alpha.signNmsd&MSDMASK)-1;

        // Get the remainder after division.
        int divRem = modulusByDigit(alpha.digits,alphaSigMax,beta);

        // Create the remainder.
        BigInt remainder;

        if (divRem == 0) {
            remainder = ZERO;
        } else {
            remainder= new BigInt(remainderSignNmsd | 1, new int[] {divRem});
        }

        return remainder;
    }

    /**
     * Long division for a divisor of two or more digits. The quotient gets quotientSignNmsd and
     * the remainder gets remainderSignNmsd. With destructive set, the remainder is written into
     * alpha.
     */
    private static Object divBig(BigInt alpha, BigInt beta, int resultFlag, int quotientSignNmsd,
                                  int remainderSignNmsd, int maxLength, boolean destructive) {
        // The result variables.
        BigInt quotient;
        BigInt remainder;

        int alphaSigMax  = (alpha.signNmsd&MSDMASK )-1;
        int betaSigMax   = (beta.signNmsd&MSDMASK) -1;

        // Get the digit arrays.  These will be reset
        // according to the normalized values.
        int[] bigDigits   = alpha.digits;
        int[] smallDigits = beta.digits;

        // A zero dividend gives zero for both results.
        if (alphaSigMax < 0) {
            if (destructive) {
                alpha.signNmsd = 0;
            }

            return resultDivMod(ZERO, destructive ? alpha : ZERO, resultFlag);
        }

        // A single-digit divisor is handled by short division.
        if (betaSigMax == 0) {
            return divSmall(alpha, smallDigits[0], resultFlag, quotientSignNmsd, remainderSignNmsd,
                            maxLength, destructive);
        }

        // Index of the quotient digit being computed
        int quotientCount = alphaSigMax - betaSigMax;

        // Quotient storage is allocated once a non-zero digit is found.
        int[] quotientDigits = null;

        // Scale so the top divisor digit is at least half the radix
        long smallDigit = smallDigits[betaSigMax];
        int divShift = 0;

        // Scale so that the top divisor digit is at least RADIX/2 (2^30). Shifting dividend and
        // divisor by the same number of bits leaves the quotient unchanged; the remainder has to
        // be shifted back afterwards. For example, a top digit of 5 gives divShift 28, since
        // 5*2^28 >= 2^30.
        while (smallDigit < RADIX/2) {
          smallDigit <<= 1;
          divShift++;
        }

        // Normalize the dividend and, if needed, the divisor.
        bigDigits = normalize(bigDigits, alphaSigMax, divShift, destructive);
        // i indexes the top of the three dividend digits used for the current guess. It starts at
        // normalize's extra digit and stops at betaSigMax, where the remainder occupies indices
        // 0..betaSigMax.
        int i = alphaSigMax + 1;

        if (divShift != 0) {
          // The divisor is normalized into a fresh array, so beta's digits never change.
          smallDigits = normalize(smallDigits, betaSigMax, divShift, false);
        }

        // The top two divisor digits
        long bMax = smallDigits[betaSigMax];
        // betaSigMax >= 1 here, so index betaSigMax-1 is the second-highest divisor digit.
        long bnext = smallDigits[betaSigMax-1];

        // Work down from the top
        while (i > betaSigMax) {
          // Compute the first guess.
          long bigDigitAtI   = bigDigits[i];
          long bigDigitAtIM1 = bigDigits[i-1];
          // i-2 >= 0 because i > betaSigMax >= 1; single-digit divisors were already sent to
          // divSmall.
          long bigDigitAtIM2 = bigDigits[i-2];
          long bigDigit = bigDigitAtIM1 + (bigDigitAtI << BITSPERDIGIT);
          long qHat;

          // Check for overflow of the guess.
          if (bigDigitAtI == bMax) {
             qHat = RADIX-1;
          } else {
             qHat = bigDigit / bMax;
          }

          // rhat is the remainder of the top two dividend digits after dividing by bMax, shifted
          // up one digit with the third digit appended. prod is qHat times the next divisor digit,
          // so prod > rhat means qHat times the top two divisor digits exceeds the top three
          // dividend digits. Every term stays below 2^63.
          long rhat = bigDigitAtIM2 + ((bigDigit - qHat*bMax) << BITSPERDIGIT);
          long prod = bnext*qHat;

          // Refine the guess using the next lower divisor digit.
          while (prod > rhat) {
              prod -= bnext;
              rhat += bMax<<BITSPERDIGIT;
              qHat--;
          }

          // Subtract qHat*beta shifted into place from the dividend
          int diff = divSub(bigDigits, i-betaSigMax-1, smallDigits, betaSigMax, qHat);

          // Keep the digit if the quotient is being kept.
          if ((resultFlag&QUOTIENT) != 0) {
            // Quotient digits at or above maxLength are dropped, which truncates the quotient to
            // maxLength digits.
            if (quotientCount < maxLength) {
              if (diff != 0) {
                // Digits are produced from the top down, so the first non-zero digit is the
                // quotient's highest one. Sizing the array at that point makes its length the
                // quotient's length, and lower zero digits are left as allocated.
                if (quotientDigits == null) {
                    quotientDigits = new int[quotientCount+1];
                }

                quotientDigits[quotientCount] = diff;
              }
            }
          }

          i--;
          quotientCount--;
        }

        // Set up the result.
        if ((resultFlag&QUOTIENT) != 0) {
            if (quotientDigits == null) {
                quotient = ZERO;
            } else {
                // The array length is the quotient length, and its top digit is non-zero by the
                // sizing above.
                quotient = new BigInt((quotientDigits.length | quotientSignNmsd), quotientDigits);
            }
        } else {
            quotient = null;
        }

        // Set up the remainder.
        if ((resultFlag&REMAINDER) == 0) {
            remainder = null;
        } else {
            // undo normalizing
            long carry = 0;

            // Shift the remainder back right by divShift. Bits below divShift in a higher digit
            // move into the top of the next lower digit. For example, with divShift 1 the
            // normalized digits {0, 1} (2^31) become {2^30, 0}. Bits pushed past the top of carry
            // are never used, because only bits divShift..divShift+30 are taken.
            for (int idx = i; idx >= 0; idx--) {
                carry = (carry<<BITSPERDIGIT)|(bigDigits[idx]);
                bigDigits[idx] = (int)((carry>>divShift)&MSDMASK);
            }

            // Check for zero digits.
            while (i >= 0 && bigDigits[i] == 0) {
              i--;
            }

            if (destructive) {
              // The remainder is stored back into alpha. The length comes from the trimmed top
              // index and is capped at maxLength, and alpha takes bigDigits because normalize may
              // have allocated a new array.
              alpha.signNmsd = remainderSignNmsd | (maxLength > i ? i+1 : maxLength);
              alpha.digits = bigDigits;
              remainder = alpha;
            } else {
              // Create a new bigInt
              remainder = new BigInt(remainderSignNmsd,(maxLength<=i ?maxLength-1 :i),bigDigits);
            }
        }

        return resultDivMod(quotient, remainder, resultFlag);

    }

    /**
     * Subtract qHat times the divisor from the dividend digits starting at
     * iBig.  If qHat was one too large, the divisor is added back once.
     *
     * @param bDig the dividend digits, updated in place.
     * @param iBig the index in bDig of the lowest affected digit.
     * @param sDig the divisor digits.
     * @param iSmall the index of the top divisor digit.
     * @param qHat the estimated quotient digit.
     * @return int the corrected quotient digit.
     */
    private static int divSub(int[] bDig, int iBig, int[] sDig, int iSmall, long qHat) {
       // A zero guess leaves the dividend unchanged, and the quotient digit is 0.
       if (qHat != 0) {
            int bigDigIndex = iBig;
            long product2 = 0;

            for (int i = 0; i <= iSmall; i++) {
              // Subtract qhat*s from r
              product2 += sDig[i]*qHat;

              // Check for a borrow and correct if necessary
              if ((bDig[bigDigIndex] -= ((int)product2 & MSDMASK)) < 0) {
                bDig[bigDigIndex] &= MSDMASK;
                product2 += RADIX;
              }

              product2 >>>= BITSPERDIGIT;
              bigDigIndex++;
            }

            // Subtract the remaining carry from the top digit
            if (product2 != 0 && (bDig[bigDigIndex] -= ((int)product2)) < 0) {
                 // Wrap the top digit back into range; the carry from adding the divisor back
                 // brings it to its true value.
                 bDig[bigDigIndex] = (int)(bDig[bigDigIndex]+RADIX);
                 long borRes = 0;
                 int addIndex = iBig;

                 // Add the divisor back once.
                 for (int i = 0; i <= iSmall; i++) {
                   borRes += ((long)bDig[addIndex] + sDig[i]);
                   bDig[addIndex] = ((int)borRes & MSDMASK);
                   borRes >>>= BITSPERDIGIT;
                   addIndex++;
                 }

                 if (borRes != 0) {
                    // The final carry from the add-back goes into the top window digit and is
                    // masked to 31 bits.
                    bDig[addIndex] = ((int)borRes + bDig[addIndex]) & MSDMASK;
                 }

                 return (int)(qHat - 1);
            }

            return (int)qHat;
       }

       return 0;
    }

    //
    //////////////////////////////////////////////////////////////
    //
    //** Digit array operations
    //
    //////////////////////////////////////////////////////////////
    //

    /**
     * Shift the digits left by shiftCount bits into an array with room
     * for one more digit.
     *
     * @param digits an <code>int[]</code>.
     * @param len the index of the top digit.
     * @param shiftCount an <code>int</code> the amount to shift.
     * @param destructive reuse 'digits' when it is long enough.
     * @return int[] the shifted digits, with the overflow at index len+1.
     */
    private static int[] normalize(int[] digits, int len, int shiftCount, boolean destructive) {
        // Shifts digits[0..len] left by shiftCount (0..30) bits. The bits pushed out of the top go
        // to index len+1. The array is reused only when destructive is set and it has that extra
        // slot. Each index is read before it is written, so in-place use is possible.
        int[] result;

        // Reuse the array if destructive and there is room.
        if (destructive && ((len+1) < digits.length)) {
            result = digits;
        } else {
            result = new int[len+2];
        }

        // Copy the digits
        int i = 0;
        int bkpDigit = 0;
        long leftShift;

        // Shift the digits by the count amount.
        for (; i <= len; i++) {
            // bkpDigit holds fewer than shiftCount bits, and the low shiftCount bits of the
            // shifted digit are zero, so OR acts as addition here.
            leftShift = ((long)(digits[i])) << shiftCount|(long)bkpDigit;
            bkpDigit = (int)(leftShift  >>> BITSPERDIGIT);
            result[i] = (int) (leftShift&MSDMASK);
        }

        result[i] = bkpDigit;

        return result;
    }

    /**
     * Multiply the digits of num up to index iB by sFac, adding theBack,
     * and store the result in digits.
     *
     * @param digits the target digits.
     * @param num the source digits.
     * @param iB the index of the top source digit.
     * @param sFac the factor.
     * @param theBack the value added in.
     * @return int the index of the top result digit.
     */
    private static int multByDigit(int[] digits, int[] num, int iB, int sFac,int theBack)                             {
      // Computes num*sFac + theBack into digits and returns the new top index. iB = -1 stands for
      // an empty number: the result is just theBack, with index 0, or -1 when theBack is 0. digits
      // may be num, because each index is read before it is written.
      long prdSum=theBack;

      int i;

      for (i=0;i<=iB;i++)
        {
        // Multiply by the factor then add the overflow
        prdSum=prdSum+(num[i])*(long)sFac;
        digits[i] = (int)(prdSum&MSDMASK);
        prdSum >>>= BITSPERDIGIT;
        }

      if (prdSum!=0)
        {
        digits[i] = (int)prdSum;
        i = i + 1;
        }

      return (i-1);
    }

    /**
     * Long division of bigdigits[0..alphaSigMax] by a divisor in 1..2^31-1, from the top down.
     * Each quotient digit is stored only when its index fits in digits, which truncates the
     * quotient. The return value is the remainder. Each index is read before it is written, so
     * digits may be the same array as bigdigits.
     */
    private static int divideByDigit(int[] digits, int[] bigdigits, int alphaSigMax, int divisor) {
       long div_lo;
       long div_hi = 0;
       long d;

       for (; alphaSigMax >= 0; alphaSigMax--) {
          // The previous remainder is below divisor < 2^31, so div_lo < 2^62 fits in a long, and
          // the quotient digit d < 2^31.
          div_lo = (div_hi<<BITSPERDIGIT)+bigdigits[alphaSigMax];
          d = div_lo/divisor;

          // Store the quotient digit if there is room.
          if (alphaSigMax<digits.length) {
             digits[alphaSigMax] =(int)d;
          }

          // Get the high order part of the remainder.
          div_hi = div_lo%(divisor);
       }

       return ((int)div_hi);
    }

    /**
     * Return the remainder of dividing the digits up to alphaSigMax by
     * a single-digit divisor.
     *
     * @param bigdigits the dividend digits.
     * @param alphaSigMax the index of the top digit.
     * @param divisor an <code>int</code>.
     * @return int the remainder.
     */
    private static int modulusByDigit(int[] bigdigits, int alphaSigMax, int divisor)  {
       long div_hi = 0;

       for (; alphaSigMax >= 0; alphaSigMax--) {
          // The same top-down step as divideByDigit, keeping only the remainder. The intermediate
          // value stays below 2^62.
          div_hi = ((div_hi<<BITSPERDIGIT)+bigdigits[alphaSigMax])%(divisor);
       }

       return ((int)div_hi);
    }

    //
    //////////////////////////////////////////////////////////////
    //
    //** Exponentiation
    //
    //////////////////////////////////////////////////////////////
    //

    /**
     * Raise an integer to a non-negative power.  The second argument
     * must be nonnegative.
     *
     * @param raisedTo a non-negative <code>BigInt</code>
     * @return BigInt 'this' raised to non-negative 'raisedTo' power.
     */
    public BigInt power(BigInt raisedTo) {
        return power(this, raisedTo, Integer.MAX_VALUE, null);
    }

    /**
     * Raise an integer to a non-negative power.  The second argument
     * must be nonnegative.
     *
     * @param raisedTo a non-negative <code>BigInt</code>
     * @param maxLength the maximum length, in digits, for the result.
     * @return BigInt 'this' raised to non-negative 'raisedTo' power.
     */
    public BigInt power(BigInt raisedTo, int maxLength) {
        return power(this, raisedTo, maxLength, null);
    }

    /**
     * Raise an integer to a non-negative power.  The second argument
     * must be nonnegative.
     *
     * @param alpha a <code>BigInt</code>
     * @param raisedTo a non-negative <code>BigInt</code>
     * @return BigInt 'alpha' raised to non-negative 'raisedTo' power.
     */
    public static BigInt power(BigInt alpha, BigInt raisedTo) {
        return power(alpha, raisedTo, Integer.MAX_VALUE, null);
    }

    /**
     * Raise an integer to a non-negative power.  The second argument
     * must be nonnegative.
     *
     * @param alpha a <code>BigInt</code>
     * @param raisedTo a non-negative <code>BigInt</code>
     * @param maxLength the maximum length, in digits, for the result.
     * @return BigInt 'alpha' raised to non-negative 'raisedTo' power.
     */
    public static BigInt power(BigInt alpha, BigInt raisedTo, int maxLength) {
        return power(alpha, raisedTo, maxLength, null);
    }

    /**
     * Return the modular exponentiation of a <code>BigInt</code>.
     *
     * @param eInt the exponent.
     * @param mInt the modulus.
     * @return BigInt this ** eInt mod mInt
     */
    public BigInt modExp(BigInt eInt, BigInt mInt) {
        return power(this, eInt, Integer.MAX_VALUE, mInt);
    }

    /**
     * Return the modular exponentiation of a <code>BigInt</code>.
     *
     * @param rInt the base.
     * @param eInt the exponent.
     * @param mInt the modulus.
     * @return BigInt rInt ** eInt mod mInt
     */
    public static BigInt modExp(BigInt rInt, BigInt eInt, BigInt mInt) {
        return power(rInt, eInt, Integer.MAX_VALUE, mInt);
    }

    /**
     * Raise 'alpha' to the non-negative power 'expt', reducing by
     * 'module' when it is not null.
     *
     * @param alpha the base.
     * @param expt a non-negative exponent.
     * @param maxLength the maximum length, in digits, for the result.
     * @param module the modulus, or null.
     * @return BigInt the result.
     */
    static BigInt power(BigInt alpha, BigInt expt, int maxLength, BigInt module) {
        // Validate the operands.
        if (expt.isNegative()) {
           throw new ArithmeticException("Negative exponent");
        }

        // Deal with trivial values.
        if (alpha.isZero() || alpha.isOne() || expt.isOne()) {
            return alpha;
        }

        if (expt.isZero()) {
            return ONE;
        }

        int len = alpha.lengthInDigits();
        int exptBits = expt.lengthInBits();

        // Allocate a sufficiently large array.
        int resultLength;

        if (module != null) {
            int modLen = module.lengthInDigits();
            // The product of two operands of at most max(len, modLen) digits needs 2*max digits;
            // normalize needs two more to work in place during the destructive divBig. For
            // example, len = modLen = 4 gives 4 + 8 + 2 = 14.
            long lLen  =  modLen + 
                  ((len > modLen ) ? len : modLen)*2L + 2L;

            if (lLen > Integer.MAX_VALUE) {
                throw new ArithmeticException("Overflow in power");
            }

            resultLength = (int)lLen;
        } else if (maxLength == Integer.MAX_VALUE) {
            // Without a modulus, len << exptBits = len*2^exptBits digits is at least len*expt,
            // which bounds alpha^expt. For example, 2 digits and exponent 5 (3 bits) give 16. The
            // call throws when this bound cannot fit in an int.
            long exptVal = (long)len << exptBits;

            if ((exptBits >= BITSPERDIGIT) || (exptVal > Integer.MAX_VALUE)) {
                throw new ArithmeticException("Overflow in power");
            }

            resultLength = (int)exptVal;
        } else {
            resultLength = maxLength;
        }

        // The running result.
        BigInt exptRes0 = new BigInt(POS|1, new int[resultLength + 1]);

        // Spare storage for the running result.
        BigInt exptRes1 = new BigInt(POS|resultLength, new int[resultLength + 1]);

        // The repeatedly squared base.
        BigInt exptRes2 = new BigInt(alpha.signNmsd, new int[resultLength + 1]);

        // Spare storage for the squared base.
        BigInt exptRes3 = new BigInt(POS|resultLength, new int[resultLength + 1]);

        // Copy the mantissa
        System.arraycopy(alpha.digits, 0, exptRes2.digits, 0, len);

        // Put value of ONE in the running result.
        exptRes0.digits[0] = 1;

        // Process the exponent bits from the lowest.
        int i = 0;
        BigInt result;

        // Bits are taken from the lowest: exptRes2 holds alpha^(2^i), and exptRes0 holds the
        // product of the powers for the bits set so far. Four buffers rotate, so multiply never
        // writes into an array it is reading.
        while (true) {
           // This reads bit i of the exponent: digit i/31, bit i%31.
           int bitset = (expt.digits[i/BITSPERDIGIT]>>(i%BITSPERDIGIT))&1;

           // Is the bit on in the exponent ?
           if (bitset != 0) {
              // Multiply the running result by the current square.
              result = multiply(exptRes2, exptRes0, maxLength, exptRes1);

              if (module!=null) {
                // Reduce in place modulo module; the remainder keeps the sign of result.
                divBig(result, module, REMAINDER, 0, NEG&result.signNmsd, maxLength, true);

                // Once the running result is 0 mod module it stays 0, so the loop ends early.
                if (result.isZero())  {
                    return ZERO;
                }
              }
           } else {
              // With the bit clear, the running result is unchanged. Swapping it with the spare
              // here means the rotation below puts both back where they were.
              result = exptRes0;
              exptRes0 = exptRes1;
           }

           // Stop right after the top exponent bit, which skips a squaring that would not be used.
           if (++i >= exptBits) {
              return result;
           }

           // Square the base.
           BigInt square = multiply(exptRes2, exptRes2, maxLength, exptRes3);

           if (module != null && !square.isZero()) {
              divBig(square, module, REMAINDER, 0, NEG&square.signNmsd, maxLength, true);
           }

           // Rotate the storage.
           exptRes3 = exptRes2;
           exptRes2 = square;
           exptRes1 = exptRes0;
           exptRes0 = result;
        }
    }

    //
    //////////////////////////////////////////////////////////////
    //
    //** Multiplicative Inverse
    //
    //////////////////////////////////////////////////////////////
    //

    /**
     * Compute the multiplicative inverse of this integer modulo 'mx',
     * using the extended Euclid algorithm.
     *
     * @param mx the modulus.
     * @throws ArithmeticException if no inverse exists.
     */
    public BigInt multInv(BigInt mx) {
        return multInv(this, mx);
    }

    /**
     * Compute the multiplicative inverse of 'x' modulo 'mx',
     * using the extended Euclid algorithm.
     *
     * @param x a <code>BigInt</code>.
     * @param mx the modulus.
     * @throws ArithmeticException if no inverse exists.
     */
    public static BigInt multInv(BigInt x, BigInt mx) {
        // This is x's coefficient from the Euclid run, with gcd(x, mx) = 1 checked there.
        BigInt bezout = (BigInt)extendedEuclid(x, mx, INV);

        // Ensure a positive value.
        if (bezout.isNegative()) {
            // A negative coefficient gets mx added once; the remainder then brings it below mx.
            bezout = mx.add(bezout);
        }

        return bezout.remainder(mx);
    }

    //
    //////////////////////////////////////////////////////////////
    //
    //** Greatest Common Divisor
    //
    //////////////////////////////////////////////////////////////
    //

    /**
     * Compute the greatest common divisor of two BigInts with the
     * Euclid algorithm.
     *
     * @param that a <code>BigInt</code>.
     */
    public BigInt gcd(BigInt that) {
        return (BigInt)extendedEuclid(this, that, GCD);
    }

    /**
     * Compute the greatest common divisor of two BigInts with the
     * Euclid algorithm.
     *
     * @param c1 a <code>BigInt</code>.
     * @param c2 a <code>BigInt</code>.
     */
    public static BigInt gcd(BigInt c1, BigInt c2) {
        return (BigInt)extendedEuclid(c1, c2, GCD);
    }

    /**
     * Compute the extended greatest common divisor of two BigInts.
     *
     * @param c1 a <code>BigInt</code>.
     * @param c2 a <code>BigInt</code>.
     * @return BigInt[] {x, y, g} with x*c1 + y*c2 = g.
     */
    public static BigInt[] extendedEuclid(BigInt c1, BigInt c2) {
        return (BigInt[])extendedEuclid(c1, c2, XEU);
    }

    /**
     * Run the extended Euclid algorithm on two BigInts.
     *
     * @param c1 a <code>BigInt</code>.
     * @param c2 a <code>BigInt</code>.
     * @param resultFlag GCD for the divisor, INV for the coefficient of c1
     *                   (which must be invertible), XEU for {x, y, g}.
     */
    static Object extendedEuclid(BigInt c1, BigInt c2, int resultFlag) {
        // PSx and MSx are the previous and current coefficients of c1.
        BigInt PSx = ONE;
        // Invariant: PSx*c1 is congruent to C2m, and MSx*c1 is congruent to C1m, modulo c2. Only
        // c1's coefficient is tracked.
        BigInt MSx = ZERO;

        // C2m and C1m are the previous and current remainders.
        BigInt C2m = c1;
        BigInt C1m = c2;

        while (!C1m.isZero()) {
           // The quotient truncates toward zero, so with negative inputs the remainders, and the
           // result, may be negative.
           BigInt C2mdC1m = quotient(C2m, C1m);
           BigInt nextX = PSx.subtract(C2mdC1m.multiply(MSx));
           BigInt nextR = C2m.subtract(C2mdC1m.multiply(C1m));

           C2m = C1m;
           C1m = nextR;
           PSx = MSx;
           MSx = nextX;
        }

        Object result;

        if (resultFlag == GCD) {
            result = C2m;
        } else if (resultFlag == INV) {
            // An inverse needs the gcd to be exactly 1.
            if (!C2m.isOne()) {
                throw
                    new ArithmeticException("Multiplicative inverse does not exist");
            }

            result = PSx;
        } else {
            // The coefficient of c2 is (g - c1*x)/c2; the invariant makes this division exact.
            result = new BigInt[] {PSx, C2m.subtract(c1.multiply(PSx)).quotient(c2), C2m};
        }

        return result;
    }

    //
    //////////////////////////////////////////////////////////////
    //
    //** Prime and Random Number Utilities
    //
    //////////////////////////////////////////////////////////////
    //

    /**
     * Return true if this integer is divisible by a small prime other
     * than itself.
     */
    private boolean hasSmallPrimeFactor() {
        // For a one-digit value, only primes strictly below it are tried, so a small prime is not
        // reported as its own factor.
        int len = lengthInDigits();
        // Check if the length is larger than one
        boolean toLong = len > 1;

        for (int i = 0; i < smallPrimes.length; i++) {
            if ((toLong || (digits[0] > smallPrimes[i]))) {
                // The remainder by a prime of at most 233 needs no BigInt division.
                if (modulusByDigit(digits, len - 1,smallPrimes[i]) == 0) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Test whether the absolute value of this integer is probably prime.
     *
     * @param bitLength the certainty; about half this many rounds are run.
     * @param rand the source of random witnesses.
     */
    public boolean isProbablePrime(int bitLength, Random rand) {
        // The test runs on the magnitude, so a negative value is tested as its absolute value.
        BigInt absInt = abs();

        /* Small size primes. */
        if (absInt.equals(TWO)|| absInt.equals(THREE)) {
            return true;
        }

        // Values up to 233 that are prime have no smaller small-prime factor and go on to the
        // random test.
        if ((absInt.isZero()) || (absInt.isOne()) || (absInt.hasSmallPrimeFactor())) {
            return false;
        }

        return probabilisticPrimeTest(absInt, bitLength, rand);
    }

    /**
     * Miller-Rabin rounds on an odd absInt above 233: p-1 = d*2^s with d odd, witnesses drawn from
     * [2, p-1].
     */
    private static boolean probabilisticPrimeTest(BigInt absInt, int bitLength, Random rand) {
        int len;

        // Determine how many times p should be tested: at least 1.
        if (bitLength < 2) {
            len = 1;
        } else {
            // Rounds = ceil(bitLength/2); for example, 100 gives 50, and any value below 2 gives
            // one round.
            len = (bitLength+1)/2;
        }

        // Setup p-1
        BigInt pSubOne = absInt.subtract(BigInt.ONE);

        // Determine the number of times to divided by two.
        int leastSigZeros = pSubOne.leastSignificantZeros();

        // If the number is even return false
        if (leastSigZeros == 0) {
            return false;
        }

        // Divide by two to the significant zeros.
        BigInt pSubOneDiv2 = pSubOne.shiftRight(leastSigZeros);
        BigInt temp;

        // Run the requested number of rounds.
        for (;len > 0; len--) {
            // Get a random number not one or zero
            do {
                // The witness is drawn from [0, p-1]; 0 and 1 are rejected, which leaves 2..p-1.
                temp = random(pSubOne, rand);
            } while (temp.lessEqual(BigInt.ONE));

            // r = a^d mod p, the start of the squaring chain.
            BigInt r = temp.modExp(pSubOneDiv2,absInt);

            // Square repeatedly, looking for -1
            int i = 0;

            while (true) {
                if (r.isOne()) {
                    // A non-trivial square root of one means composite.
                    if (i > 0) {
                        return false;
                    }

                    break;
                }

                // Reaching p-1 means every later square is 1, so this witness passes.
                if (r.equals(pSubOne)) {
                    break;
                }

                // After s-1 squarings without reaching p-1 the witness proves p composite.
                if (++i >= leastSigZeros) {
                    return false;
                }

                // Square the result and reduce.
                r = r.multiply(r).remainder(absInt);
            }
        }

        return true;
    }

    /**
     * Find a probable prime of the form base + k*skip in the range
     * [base, topRange].
     *
     * @param base the lower bound of the search.
     * @param bitLength the certainty passed to isProbablePrime.
     * @param topRange the upper bound of the search.
     * @param skip a positive even step.
     * @param rand the source of random witnesses.
     * @return BigInt a probable prime, or null if none was found.
     */
    public static BigInt findProbablePrime(BigInt base, int bitLength, BigInt topRange, BigInt skip,Random rand) {
        // Trivially test base to determine if it can possibly prime.
        if (topRange.lessThan(base) || topRange.lessEqual(BigInt.ONE)) {
            throw new IllegalArgumentException("Empty range for prime search");
        }

        if (base.lessEqual(TWO)) {
            return TWO;
        }

        // Make the smallest possible prime odd.
        if (((base.digits[0])&1)==0) {
           base = base.add(ONE);
        }

        // Reduce topRange to the nearest odd number.
        if (((topRange.digits[0])&1)==0) {
          topRange=topRange.subtract(ONE);
        }

        // The skip value must be positive and even.
        if (skip.lessEqual(ZERO) || ((skip.digits[0]&1)==1)) {
          throw new IllegalArgumentException("Bad step value "+skip+" in findProbablePrime");
        }

        // What is the current length of the base?
        int baseMSD = base.lengthInDigits()-1;

        // test for small cases
        if (baseMSD == 0 && base.digits[0] <= smallPrimes[smallPrimes.length-1]) {
             // For base in 3..233 this returns the smallest small prime at or above base. For
             // example, 9 gives 11 and 11 gives 11.
             for (int i = smallPrimes.length-2; i >= 0; i--) {
                if (smallPrimes[i] < base.digits[0]) {
                  return new BigInt(smallPrimes[i+1]);
                }
             }

             // base is at least 3 here and smallPrimes[0] is 2, so the loop always returns.
             throw new Error("Never reached has been reached");
        }

        // Difference the range.
        BigInt diffInt = topRange.subtract(base);

        // How many trials of the problem to try
        BigInt trials = diffInt.quotient(skip);

        // Step counts are capped at Integer.MAX_VALUE.
        long candidates = trials.greaterThan(MAX_INT_VALUE) ? (long)Integer.MAX_VALUE : 
                        trials.longValue();
        candidates -= 1;

        // Residues of base and skip modulo the small primes
        long baseResidue[] = new long[smallPrimes.length];
        long skipResidue[] = new long[smallPrimes.length];

        int skipMSD = skip.lengthInDigits()-1;

        // The residues of base and skip modulo each small prime let candidate base + k*skip be
        // screened without BigInt arithmetic.
        for (int i = 1; i < baseResidue.length; i++)      {
           baseResidue[i] = modulusByDigit(base.digits,baseMSD, smallPrimes[i]);
           skipResidue[i] = modulusByDigit(skip.digits,skipMSD, smallPrimes[i]);
        }

        // Cycle through until a number is found
        for(long startingStep = 0; startingStep < candidates; startingStep++) {
            // Check all the small primes for divisibility
            int i;

            for (i = 1; i < baseResidue.length; i++) {
                // skipResidue < 233 and startingStep < 2^31, so the product stays below 2^39 and
                // fits in a long.
                if (((baseResidue[i]+
                      (skipResidue[i]*startingStep))%smallPrimes[i]) == 0) {
                    // Not a prime.
                    break;
                }
            }

            if (i < baseResidue.length)  {
                continue;
            }

            // No small factor: test the candidate.
            BigInt candidate = base.add(skip.multiply(new BigInt(startingStep)));

            if (candidate.isProbablePrime(bitLength, rand)) {
               return candidate;
            }
        }

        // Cycled through without finding anything.
        return null;
    }

    /**
     * Convert an <code>BigInt</code> to a decimal <code>String</code>.
     *
     * @return String the decimal printable form of the <code>BigInt</code>
     */
    public String toString() {
        return toString(10);
    }

    /**
     * Compute the <code>String</code> equivalent to an <code>BigInt</code>.
     *
     * @param radix the radix of the printed form.
     * @return String the printable form of the <code>BigInt</code>  using base radix
     */
    public String toString(int radix) {
        if (isZero()) {
           return "0";
        }

        // Allocate enough chars to hold the largest result.
        int dig  = ((int)(((lengthInDigits())*(BITSPERDIGIT))*0.693/Math.log(radix)))+2;
        char[] str = new char[dig];

        int i1 = (lengthInDigits())-1;
        int[] i2 = new int[i1+1];

        int[] digs;
        int[] freeDigs;

        // Get the digits and start with the largest.
        digs = digits;
        freeDigs = i2;

        int unit;

        while (i1 >= 0) {
            // Ignore any zero high order digits.
            if (digs[i1] == 0) {
                i1--;
                continue;
            }

            unit = divideByDigit(freeDigs, digs, i1, radix);
            digs = freeDigs;
            dig = dig - 1;
            // Remainders come out least significant first, so characters fill the buffer from the
            // end.
            str[dig] = Character.forDigit(unit, radix);
        }

        // Insert a negative sign if needed.
        if (isNegative()) {
            dig--;
            str[dig] = '-';
        }

        return new String(str, dig, str.length - dig);
    }

    /**
     * Convert a <code>BigInt</code> to an integer.
     */
    public int toInt() {
       return (int)toLong();
    }

    /**
     * Convert a <code>BigInt</code> to a long, using at most the lowest
     * three digits.
     */
    public long toLong() {
        if (isZero()) {
            return 0;
        }

        // At most the lowest three digits (93 bits) are read. Bits shifted past bit 63 are lost,
        // and bit 63 is then cleared.
        int digIndex = (signNmsd&MSDMASK);

        digIndex = (digIndex < 3 ? digIndex-1 : 2);

        long cumulation = 0;
        long mnBit = (long)1<<63;

        for (; digIndex >= 0; digIndex--)  {
            // For example, digits {5, 1} give (1 << 31) | 5 = 2147483653.
            cumulation = (cumulation<<BITSPERDIGIT)|(digits[digIndex]);
        }

        // Strip the sign bit.
        cumulation &= ~mnBit;

        // Ensure the correct sign.
        if (isNegative()) {
            cumulation = -cumulation;
        }

        return cumulation;
    }

    public int intValue() {
        // Only zero or one-digit values are accepted. A digit is at most 2^31-1, so the value and
        // its negation fit in an int.
        if ((signNmsd&MSDMASK) >= 2) {
            throw new ArithmeticException("BigInt value doesn't fit into an int");
        }

        return (isZero() ? 0 : (isNegative() ? -digits[0] : digits[0]));
    }

    public long longValue() {
        // Accepts up to three digits with a top digit of 0 or 1, that is, magnitudes below 2^63.
        if ((signNmsd&MSDMASK) > 3 || (((signNmsd&MSDMASK) == 3) && (digits[2] >= 2))) {
            throw new ArithmeticException("BigInt value doesn't fit into a long");

        }

        if (isZero()) return 0;

        long cumulation = 0;

        for (int digIndex = (signNmsd&MSDMASK)-1; digIndex >= 0; digIndex--)  {
            cumulation = (cumulation<<BITSPERDIGIT)|(digits[digIndex]);
        }

        if (isNegative())         {
            cumulation = -cumulation;
        }

        return cumulation;
    }

    public float floatValue() {
        return (float)doubleValue();
    }

    /**
     * Convert an <code>BigInt</code> to a double-precision machine floating
     * point number, using the top four digits.
     */
    public double doubleValue() {
        int digIndex = (signNmsd&MSDMASK)-1;
        double cumulation = 0;

        // At most the top four digits (124 bits) are read, more than a double's 53-bit mantissa
        // can hold.
        while (digIndex >= 0 && (digIndex >= ((signNmsd&MSDMASK)-4))) {
           cumulation = (cumulation*(1L<<BITSPERDIGIT))+(digits[digIndex]);
           digIndex--;
        }

        // Scale for the digits that were left out.
        if (digIndex >= 0) {
           // The value is scaled by 2^31 for each digit left out. Zero returns 0 because the loop
           // never runs.
           cumulation *= (Math.pow(1L<<BITSPERDIGIT,digIndex+1));
        }
 
        if (isNegative()) cumulation = -cumulation;
 
        return cumulation;
    }

    /**
     * Parse a <code>BigInt</code> from a decimal <code>String</code>.
     *
     * @param input the printable form of the <code>BigInt</code>
     * @exception NumberFormatException if <code>input</code> contains
     * non-digit characters or no digits.
     */
    public static BigInt valueOf (String input) throws NumberFormatException {
        return valueOf (input, 10);
    }

    /**
     * Parse a <code>BigInt</code> from a <code>String</code>.
     *
     * @param input the printable form of the <code>BigInt</code>
     * @param radix the radix of the printed form.
     * @exception NumberFormatException if <code>input</code> contains
     * characters that are not digits of the radix, or no digits.
     * @return new  BigInt of radix <code>radix</code>.
     */
    public static BigInt valueOf (String input, int radix) throws NumberFormatException {
        int idx = 0;
        int len = input.length();
        int sign;

        // Only a leading '-' is accepted as a sign, so "-" alone throws and "-000" gives ZERO.
        if (len > 0 && input.charAt(0) == '-') {
            sign = NEG;
            idx++;
        } else {
            sign = POS;
        }

        if (idx >= len) {
            throw new NumberFormatException("No digits");
        }

        // Leading zeros are skipped so that the first digit used in the size estimate is non-zero.
        while ((idx < len) &&  (input.charAt(idx) == '0')) {
            idx++;
        }

        if (idx >= len) {
            return ZERO;
        }

        char digit = input.charAt(idx);

        // Check for a syntax error
        if (Character.digit(digit, radix) < 0) {
            throw new NumberFormatException("Bad digit(s) for radix "+radix+": "+input);
        }

        // Estimate the index of the most significant digit
        int mostSignifigant = (int)((Math.log(1+Character.digit(digit,radix))
                          +(((len-idx)-1)*Math.log(radix)))*1.443/31.0);

        // Create the digit array
        int[] digits = new int[mostSignifigant+1];

        // Get the digit
        int digInd = Character.digit(digit, radix);
        // -1 marks the accumulator as empty before the first digit is added.
        int exptAcc = -1;
        exptAcc = multByDigit(digits, digits, exptAcc, radix, digInd);

        idx++;  // Digit already added

        while (idx < len) {
           // Get the next digit.
           digit = input.charAt(idx);

           digInd = Character.digit(digit, radix);

           if (digInd < 0) {
              throw new NumberFormatException(input+"(radix "+radix+")");
           }

           // Multiply by the base, and add in the digit.
           exptAcc =multByDigit(digits, digits, exptAcc, radix, digInd);

           idx++;
        }

        if (exptAcc < 0) {
           return ZERO;
        }

        // Create a number.
        return new BigInt(sign, mostSignifigant, digits);
    }

    /**
     * Compute a (pseudo)random value with no more digits than 'limit',
     * whose top digit does not exceed that of 'limit'.
     *
     * @return BigInt a non-negative random value.
     */
    public static BigInt random(BigInt limit, Random rand) {
        // Rule: limit must be positive.
        if (limit.isNegative() || limit.isZero()) {
            throw new ArithmeticException("Random limit must be non-zero and positive");
        }
        int vrIndex = (limit.lengthInDigits())-1;
        int[] value = null;
        boolean isTight = false;

        // While every digit chosen so far equals limit's, the next one is drawn from 0..limit's
        // digit. After one falls below, the rest are unrestricted. The result is therefore in [0,
        // limit].
        do {
            // Get a digit.
            int thisRandom;

            if(isTight){
                // No tight boundary get any random int
                thisRandom = (rand.nextInt()&MSDMASK);
            } else {
                // Compute a random int not above the limit digit
                float randFloat = rand.nextFloat();
                // Rounding the scaled float can reach limit's digit, but never more, because of
                // the clamp below.
                thisRandom = (int)(((limit.digits[vrIndex])*randFloat)+.5);

                if (thisRandom>(limit.digits[vrIndex])) {
                    thisRandom=(limit.digits[vrIndex]);
                }

                isTight = thisRandom>=(limit.digits[vrIndex]) ? false:true;
            }

            if (thisRandom != 0) {
                if (value == null) {
                    value = new int[vrIndex+1];
                }

                value[vrIndex] = thisRandom&MSDMASK;
            }

            // The next one.
            vrIndex--;

        } while (vrIndex >= 0);

        return (value == null ? ZERO : new BigInt((value.length|(limit.signNmsd&NEG)), value));
    }

    public byte[] toByteArray() {
        return toByteArray(true, false);
    }

    /**
     * Convert a <code>BigInt</code> to a byte array.
     *
     * @return byte[] a <code>BigInt</code> as a byte array.
     */
    public byte[] toByteArray(boolean twosComp, boolean msbFirst)  {
        return new CopyOutByteData().copyOut(null, 0, twosComp, msbFirst, this);
    }

    /**
     * Convert a <code>BigInt</code> to an int array.
     *
     * @return int[] a <code>BigInt</code> as an int array.
     */
    public int[] toIntArray(boolean twosComp, boolean msbFirst)  {
        return new CopyOutIntData().copyOut(null, 0, twosComp, msbFirst, this);
    }

    /**
     * Convert a <code>BigInt</code> to a long array.
     *
     * @return long[] a <code>BigInt</code> as a long array.
     */
    public long[] toLongArray(boolean twosComp, boolean msbFirst)  {
        return new CopyOutLongData().copyOut(null, 0, twosComp, msbFirst, this);
    }

    /**
     * Write a <code>BigInt</code> into a byte array at the given offset.
     */
    public void writeTo(boolean twosComp, boolean msbFirst, byte[] target, int offset) {
        new CopyOutByteData().copyOut(target, offset, twosComp, msbFirst, this);
    }

    /**
     * Write a <code>BigInt</code> into an int array at the given offset.
     */
    public void writeTo(boolean twosComp, boolean msbFirst, int[] target, int offset)  {
        new CopyOutIntData().copyOut(target, offset, twosComp, msbFirst, this);
    }

    /**
     * Write a <code>BigInt</code> into a long array at the given offset.
     */
    public void writeTo(boolean twosComp, boolean msbFirst, long[] target, int offset)  {
        new CopyOutLongData().copyOut(target, offset, twosComp, msbFirst, this);
    }

    /**
     * Write an <code>BigInt</code> to a byte stream.
     *
     * @return the length of the resulting stream.
     */
    public int writeTo(boolean twosComp, boolean msbFirst, OutputStream target)  throws IOException {
        return new CopyOutStreamData().copyOut(target, twosComp, msbFirst, this);
    }

    /**
     * Deliver a String representation of the internal digits.
     *
     * @return a String representation of a BigInt.
     */
    public String debug(int radix) {
       StringBuffer debug = new StringBuffer();
       int used = lengthInDigits();

       debug.append('<');
       debug.append(isNegative() ? '-': '+');

       // The square brackets mark where the used digits end within the allocated array.
       if (used < digits.length) {
           debug.append('[');
       }

       for (int j = digits.length-1; j >= 0; j--) {
         debug.append(Integer.toString(digits[j],radix));

         if (j == used)  {
             debug.append(']');
         }

         if (j > 0) {
             debug.append(' ');
         }
       }

       return debug.append(" / ").append(digits.toString()).append('>').toString();
    }
}
