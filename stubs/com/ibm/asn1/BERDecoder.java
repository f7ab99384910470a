// Stand-in for the outside ASN.1 runtime: a small BER decoder (definite lengths, primitive strings).
package com.ibm.asn1;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import static com.ibm.asn1.BEREncoder.*;

/**
 * Decodes by walking a position through the input: each decodeSequence, decodeSequenceOf or
 * decodeExplicit pushes the end of the value it opens and returns its nesting depth as the handle.
 * endOf pops that end only when the handle is the innermost and its contents are used up; for a
 * SEQUENCE OF with elements left it returns false instead. A tag set by nextIsImplicit replaces
 * the universal tag of the next call that reads one, then is cleared. Length fields of more than
 * four octets are rejected.
 */
public class BERDecoder extends ASN1Decoder {
    private final byte[] data;
    private int pos;
    // ends[i] is where the i-th open constructed value ends, ends[0] the input's end;
    // lists[i] says whether it is a SEQUENCE OF. A handle is an index here.
    private int[] ends = new int[8];
    private boolean[] lists = new boolean[8];
    private int depth = 1;
    private int implicitTag = NO_TAG;
    // Set by peekTag: where the length octets of the next element start, and its constructed bit.
    private int lengthAt;
    private boolean constructed;

    public BERDecoder(byte[] data, int offset, int length) {
        this.data = data;
        pos = offset;
        ends[0] = Math.min(offset + length, data.length);
    }

    public void nextIsImplicit(int tag) {
        implicitTag = tag;
    }

    private int tag(int universal) {
        int t = implicitTag == NO_TAG ? universal : implicitTag;
        implicitTag = NO_TAG;
        return t;
    }

    private ASN1Exception error(String what) {
        return new ASN1Exception(what + " at offset " + pos);
    }

    /** Reads the identifier octets of the next element without consuming them. */
    private int peekTag() throws ASN1Exception {
        int end = ends[depth - 1];
        int p = pos;
        if (p >= end) {
            throw error("no more elements");
        }
        int id = data[p++] & 0xFF;
        int number = id & 0x1F;
        if (number == 0x1F) {
            number = 0;
            int b;
            do {
                if (p >= end || number > 0xFFFF) {
                    throw error("bad tag");
                }
                b = data[p++] & 0xFF;
                number = number << 7 | b & 0x7F;
            } while (b >= 0x80);
        }
        lengthAt = p;
        constructed = (id & 0x20) != 0;
        return makeTag(id >>> 6, number);
    }

    /** Reads the header of the next element, which must have tag and form; returns the end of its contents. */
    private int open(int tag, boolean constructed) throws ASN1Exception {
        if (peekTag() != tag || this.constructed != constructed) {
            throw error("unexpected element");
        }
        int end = ends[depth - 1];
        int p = lengthAt;
        if (p >= end) {
            throw error("truncated");
        }
        int len = data[p++] & 0xFF;
        if (len >= 0x80) {
            int n = len & 0x7F;
            if (n == 0 || n > 4) {
                throw error("unsupported length");
            }
            for (len = 0; n > 0; n--) {
                if (p >= end) {
                    throw error("truncated");
                }
                len = len << 8 | data[p++] & 0xFF;
            }
        }
        if (len < 0 || len > end - p) {
            throw error("length past the end");
        }
        pos = p;
        return p + len;
    }

    private byte[] contents(int tag) throws ASN1Exception {
        int end = open(tag, false);
        byte[] value = Arrays.copyOfRange(data, pos, end);
        pos = end;
        return value;
    }

    private int enter(int tag, boolean list) throws ASN1Exception {
        int end = open(tag, true);
        if (depth == ends.length) {
            ends = Arrays.copyOf(ends, 2 * depth);
            lists = Arrays.copyOf(lists, 2 * depth);
        }
        ends[depth] = end;
        lists[depth] = list;
        return depth++;
    }

    public boolean nextIsOptional(int tag) throws ASN1Exception {
        return pos >= ends[depth - 1] || peekTag() != tag;
    }

    public int decodeSequence() throws ASN1Exception {
        return enter(tag(SEQUENCE), false);
    }

    public int decodeSequenceOf() throws ASN1Exception {
        return enter(tag(SEQUENCE), true);
    }

    public int decodeExplicit(int tag) throws ASN1Exception {
        return enter(tag, false);
    }

    public boolean endOf(int handle) throws ASN1Exception {
        if (handle < 1 || handle != depth - 1) {
            throw error("endOf(" + handle + ") does not close the innermost value");
        }
        if (pos < ends[handle]) {
            if (lists[handle]) {
                return false;
            }
            throw error("unexpected element");
        }
        depth--;
        return true;
    }

    public int decodeChoice(int[] tags) throws ASN1Exception {
        int t = peekTag();
        for (int alternative : tags) {
            if (alternative == t) {
                return t;
            }
        }
        throw error("no alternative has tag " + t);
    }

    public BigInteger decodeInteger() throws ASN1Exception {
        byte[] value = contents(tag(INTEGER));
        if (value.length == 0) {
            throw error("empty INTEGER");
        }
        return new BigInteger(value);
    }

    public int decodeEnumeration() throws ASN1Exception {
        byte[] value = contents(tag(ENUMERATED));
        if (value.length == 0 || value.length > 4) {
            throw error("ENUMERATED out of range");
        }
        return new BigInteger(value).intValue();
    }

    public boolean decodeBoolean() throws ASN1Exception {
        byte[] value = contents(tag(BOOLEAN));
        if (value.length != 1) {
            throw error("bad BOOLEAN");
        }
        return value[0] != 0;
    }

    public byte[] decodeOctetString() throws ASN1Exception {
        return contents(tag(OCTET_STRING));
    }

    public String decodeNumericString() throws ASN1Exception {
        return new String(contents(tag(NUMERIC_STRING)), StandardCharsets.US_ASCII);
    }
}
