// Stand-in for the outside ASN.1 runtime: a small BER encoder (definite lengths, primitive strings).
package com.ibm.asn1;

import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

/**
 * Encodes into a stack of buffers: each encodeSequence, encodeSequenceOf or encodeExplicit opens a
 * frame and returns its index as the handle. Primitives go into the innermost frame, and endOf
 * wraps that frame's contents with its tag and length into the frame below. encodeChoice writes
 * nothing and only checks that the id is among the tags. toByteArray needs every frame closed
 * first.
 */
public class BEREncoder extends ASN1Encoder {
    // Universal tag numbers.
    static final int BOOLEAN = 1, INTEGER = 2, OCTET_STRING = 4, ENUMERATED = 10, SEQUENCE = 16, NUMERIC_STRING = 18;
    static final int NO_TAG = -1;

    /** A constructed value being written: its tag and contents so far. */
    private static class Frame {
        final int tag;
        final ByteArrayOutputStream contents = new ByteArrayOutputStream();

        Frame(int tag) {
            this.tag = tag;
        }
    }

    // frames[0] holds the whole output; a handle is an index in this list.
    private final ArrayList<Frame> frames = new ArrayList<>();
    private int implicitTag = NO_TAG;

    public BEREncoder() {
        frames.add(new Frame(NO_TAG));
    }

    /** The encoding; every constructed value must be closed. */
    public byte[] toByteArray() throws ASN1Exception {
        if (frames.size() != 1) {
            throw new ASN1Exception("constructed value not closed");
        }
        return frames.get(0).contents.toByteArray();
    }

    public void nextIsImplicit(int tag) {
        implicitTag = tag;
    }

    private int tag(int universal) {
        int t = implicitTag == NO_TAG ? universal : implicitTag;
        implicitTag = NO_TAG;
        return t;
    }

    private int open(int tag) {
        frames.add(new Frame(tag));
        return frames.size() - 1;
    }

    public int encodeSequence() {
        return open(tag(SEQUENCE));
    }

    public int encodeSequenceOf() {
        return open(tag(SEQUENCE));
    }

    public int encodeExplicit(int tag) {
        return open(tag);
    }

    public void endOf(int handle) throws ASN1Exception {
        if (handle < 1 || handle != frames.size() - 1) {
            throw new ASN1Exception("endOf(" + handle + ") does not close the innermost value");
        }
        Frame f = frames.remove(handle);
        write(f.tag, true, f.contents.toByteArray());
    }

    public void encodeChoice(int choiceId, int[] tags) throws ASN1Exception {
        for (int t : tags) {
            if (t == choiceId) {
                return;
            }
        }
        throw new ASN1Exception("choice " + choiceId + " is not an alternative");
    }

    public void encodeInteger(BigInteger value) {
        write(tag(INTEGER), false, value.toByteArray());
    }

    public void encodeEnumeration(int value) {
        write(tag(ENUMERATED), false, BigInteger.valueOf(value).toByteArray());
    }

    public void encodeBoolean(boolean value) {
        write(tag(BOOLEAN), false, new byte[] {(byte) (value ? 0xFF : 0)});
    }

    public void encodeOctetString(byte[] value) {
        write(tag(OCTET_STRING), false, value);
    }

    public void encodeNumericString(String value) {
        write(tag(NUMERIC_STRING), false, value.getBytes(StandardCharsets.US_ASCII));
    }

    /** Writes identifier, definite length and contents into the innermost open value. */
    private void write(int tag, boolean constructed, byte[] contents) {
        ByteArrayOutputStream out = frames.get(frames.size() - 1).contents;
        int id = (tag >>> 24) << 6 | (constructed ? 0x20 : 0);
        int number = tag & 0xFFFFFF;
        if (number < 0x1F) {
            out.write(id | number);
        } else {
            out.write(id | 0x1F);
            for (int shift = 21; shift > 0; shift -= 7) {
                if (number >>> shift != 0) {
                    out.write(0x80 | (number >>> shift) & 0x7F);
                }
            }
            out.write(number & 0x7F);
        }
        int len = contents.length;
        if (len < 0x80) {
            out.write(len);
        } else {
            int n = (39 - Integer.numberOfLeadingZeros(len)) / 8;
            out.write(0x80 | n);
            for (int i = n - 1; i >= 0; i--) {
                out.write(len >>> 8 * i);
            }
        }
        out.write(contents, 0, len);
    }
}
