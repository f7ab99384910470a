// Stand-in for the outside ASN.1 runtime: the decoder calls of the model types; BERDecoder reads BER.
package com.ibm.asn1;

import java.math.BigInteger;

public abstract class ASN1Decoder {
    public static int makeTag(int tagClass, int number) {
        return ASN1Encoder.makeTag(tagClass, number);
    }

    /** The next value read must carry tag in place of its own. */
    public abstract void nextIsImplicit(int tag);

    /** True when the next element is absent: the enclosing value ends or the next tag is another. */
    public abstract boolean nextIsOptional(int tag) throws ASN1Exception;

    /** Enters a SEQUENCE; returns the handle that endOf checks. */
    public abstract int decodeSequence() throws ASN1Exception;

    public abstract int decodeSequenceOf() throws ASN1Exception;

    public abstract int decodeExplicit(int tag) throws ASN1Exception;

    /** True, leaving the value, when it holds no more elements. */
    public abstract boolean endOf(int handle) throws ASN1Exception;

    /** The tag of the next element, which must be one of tags. */
    public abstract int decodeChoice(int[] tags) throws ASN1Exception;

    public abstract BigInteger decodeInteger() throws ASN1Exception;

    public abstract int decodeEnumeration() throws ASN1Exception;

    public abstract boolean decodeBoolean() throws ASN1Exception;

    public abstract byte[] decodeOctetString() throws ASN1Exception;

    public abstract String decodeNumericString() throws ASN1Exception;
}
