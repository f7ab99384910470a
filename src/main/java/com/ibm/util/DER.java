/*
 * Provides ASN.1 DER helpers: decoding a tag-and-length header into a DER object's fields, and
 * converting object identifiers between dotted strings, int arrays and their encoded bytes. decode
 * fills the caller's object and returns the header length, so index plus tvLen is where the
 * content begins.
 */
package com.ibm.util;

public class DER {
    public static final int UNIV = 0,
                            SEQ = 0x10,
                            SET = 0x11,
                            CSTR = 0x20,
                            APPL = 0x40,
                            CTXT = 0x80,
                            PRIV = 0xC0;

    public static final int BIT = 3,
                            INT = 2,
                            NUL = 5,
                            OCT = 4,
                            OID = 6;

    public int flags, tag, len, tvLen; // results of decode(): identifier flags, tag number, length and header length

    public static int decode(DER asn1, byte[] binData, int index) {
        int b1 = 0,
            start = index;

        // The top bits of the identifier octet give the class and constructed flags; the low five
        // bits give the tag number.
        asn1.flags = binData[index++] & (CSTR | APPL | CTXT | PRIV);
        asn1.tag = binData[start] & 0x1F;
        // The value 0x1F means the tag follows in base-128 bytes, each with its top bit set except
        // the last.
        if (asn1.tag == 0x1F) { // if long tag
            asn1.tag = 0;
            do {
                asn1.tag <<= 7;
                asn1.tag |= (binData[index] & 0x7F);
            } while (binData[index++] < 0);
        }
        // A negative byte has its top bit set, and its low seven bits count the length bytes; for
        // example 0x30 0x82 0x01 0x23 gives flags 0x20, tag 0x10, len 291 and tvLen 4.
        if ((asn1.len = binData[index++]) < 0) {
            if (((byte) asn1.len) != ((byte) 0x80)) { // long form length
                int tagLen = asn1.len & 0x7F;

                b1 = 0;
                while (tagLen > 0) {
                    b1 <<= 8;
                    b1 |= (binData[index++] & 0xFF);
                    tagLen--;
                }
                asn1.len = b1;
            } else asn1.len = -1; // indefinite length
        }
        asn1.tvLen = index - start;
        return asn1.tvLen;
    }

    public static int encode(DER asn1, byte[] binData, int index) {
        return 0;
    }

    public static int[] parseOID(String oidStr) {
        final int MAXSUBIDS = 64;
        // Scratch room for 64 components; a longer OID throws ArrayIndexOutOfBoundsException, and
        // a non-numeric part throws NumberFormatException.
        int[] sid = new int[MAXSUBIDS];
        int i = 0,
            i1 = 0,
            i2;

        do {
            i2 = oidStr.indexOf('.', i1);
            if (i2 >= 0) {
                sid[i++] = Integer.parseInt(oidStr.substring(i1, i2));
                i1 = i2 + 1;
            } else {
              sid[i++] = Integer.parseInt(oidStr.substring(i1));
              break;
            }
        } while (true);
        {
            int[] oid = new int[i];

            System.arraycopy(sid, 0, oid, 0, i);
            sid = oid;
        }
        return sid;
    }

    public static int encodeOID(byte[] binData, int index, int[] oid) { // Note: assumes fully range-checked input
        int b,
            start = index;

        if (oid.length < 2)
            throw new IllegalArgumentException("ASN.1 OID must have at least 2 components");
        // The first two components share one byte, so 1.2 gives 42.
        binData[index++] = (byte) (oid[0] * 40 + oid[1]);
        for (int i = 2; i < oid.length; i++) {
          int tmp = oid[i];

            // Emits 7-bit groups high first with the continuation bit and skips leading zero
            // groups, so 840 becomes 0x86 and then 0x48 below.
            for (b = 4 * 7; b > 0; b -= 7) {
                if ((tmp >>> b) > 0)
                    binData[index++] = (byte) ((tmp >>> b) |0x80);
            }
            binData[index++] = (byte) (tmp & 0x7F);
        }
        return index - start;
    }

    public static int[] decodeOID(byte[] binData, int ioid, int loid) { // Note: assumes fully range-checked input
        int n = 1; // for first element in resulting array, which is result of first byte processed
        int[] oid;

        if (loid < 1)
            throw new IllegalArgumentException("ASN.1 OID must have at least 2 components");
        // Each byte with a clear top bit ends one component, so counting them sizes the array.
        for (int i = 1; i < loid; i++) {
          if (binData[ioid + i] >= 0)
                n += 1;
        }
        oid = new int[n + 1];

        oid[0] = (binData[ioid] & 0xFF) / 40;
        oid[1] = binData[ioid] % 40;

        {
            int i = 1,
                b = 0, // sub-identifier being accumulated
                n1 = 2;

            while (i < loid) {
                int c = binData[ioid + i++];

                // Example: 0x2A 0x86 0x48 gives 1 and 2, then (6 << 7) | 0x48 = 840.
                b = (c & 0x7F) | (b << 7);
                if (c >= 0) { // a clear top bit ends the sub-identifier
                    oid[n1++] = b;
                    b = 0;
                }
            }
        }
        return oid;
    }
}
