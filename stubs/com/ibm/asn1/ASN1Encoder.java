// Stand-in for the outside ASN.1 runtime: the encoder calls of the model types; BEREncoder writes BER.
package com.ibm.asn1;

import java.math.BigInteger;

public abstract class ASN1Encoder {
    /** A tag value: class (0 universal, 1 application, 2 context, 3 private) and number; makeTag(0, n) == n. */
    public static int makeTag(int tagClass, int number) {
        return tagClass << 24 | number;
    }

    /** The next value written carries tag in place of its own. */
    public abstract void nextIsImplicit(int tag);

    /** Opens a SEQUENCE; returns the handle that endOf closes. */
    public abstract int encodeSequence() throws ASN1Exception;

    public abstract int encodeSequenceOf() throws ASN1Exception;

    /** Opens a constructed value tagged tag around the next value. */
    public abstract int encodeExplicit(int tag) throws ASN1Exception;

    public abstract void endOf(int handle) throws ASN1Exception;

    /** Checks that choiceId is one of tags; the chosen value is written next with its own tag. */
    public abstract void encodeChoice(int choiceId, int[] tags) throws ASN1Exception;

    public abstract void encodeInteger(BigInteger value) throws ASN1Exception;

    public abstract void encodeEnumeration(int value) throws ASN1Exception;

    public abstract void encodeBoolean(boolean value) throws ASN1Exception;

    public abstract void encodeOctetString(byte[] value) throws ASN1Exception;

    public abstract void encodeNumericString(String value) throws ASN1Exception;
}
