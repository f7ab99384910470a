/*
 * Represents a share record: a header, the sharer and vendor IDs, and a creation time, encoded as
 * one ASN.1 SEQUENCE. All four fields are mandatory and written in that fixed order. The
 * constructors create the header and time objects, and decode fills them in place. The two IDs are
 * replaced outright by the decoded integers.
 */
package com.eltezo.asn.store;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.common.XDate;

import java.math.BigInteger;

public class FavouriteShare implements ASN1Type
{
	/**
	 * Encoded as the first nested element inside the sequence, before both IDs.
	 */
	public FavouriteShareHdr header;
    public BigInteger iSharer;  		// ID of the person who shares the coupon
    public BigInteger iVender;  		// ID of the vender
    public XDate  iCTime;   			// created time of the coupon
	/* End Of Tag Definition */
	public FavouriteShare()
    {
		header = new FavouriteShareHdr();
        iCTime = new XDate();
    } /* End Of Constructor */
	/* Clone Function */	public FavouriteShare(final FavouriteShare arg)
    {
		// The header and time are deep-copied through their copy constructors, while the two IDs
		// share the same immutable BigInteger references.
		header = new FavouriteShareHdr(arg.header);
        iSharer = arg.iSharer;
        iVender = arg.iVender;
        iCTime = new XDate(arg.iCTime);
    } /* End Of Constructor */
	/* encode/decode/print/toString Function */	public void encode(final ASN1Encoder enc) throws ASN1Exception
    {
        final int seq_nr = enc.encodeSequence();
		header.encode(enc);
        enc.encodeInteger(iSharer);
        enc.encodeInteger(iVender);
        iCTime.encode(enc);
        enc.endOf(seq_nr);
	} /* End Of encode */
	public void decode(final ASN1Decoder dec) throws ASN1Exception
    {
        final int seq_nr = dec.decodeSequence();
		// decode fills the existing header and iCTime, so both must be non-null, and both
		// constructors guarantee this. The IDs must be set before encode or print, because neither
		// method guards them.
		header.decode(dec);
        iSharer = dec.decodeInteger();
        iVender = dec.decodeInteger();
        iCTime.decode(dec);
        dec.endOf(seq_nr);
	} /* End Of decode */
	/**
	 * Prints four lines at indent+2. header and iCTime are passed indent+2, so their own contents
	 * nest one level deeper.
	 */
	public void print(final java.io.PrintStream os, final int indent)
    {
        os.println("{ -- SEQUENCE --");

        int ii;
        for (ii = 0; ii < indent + 2; ++ii) { os.print(' '); }
        os.print("header = ");
        header.print(os, indent + 2);
        os.println(',');

        for (ii = 0; ii < indent + 2; ++ii) { os.print(' '); }
        os.print("iSharer = ");
        os.print(iSharer.toString());
        os.println(',');

        for (ii = 0; ii < indent + 2; ++ii) { os.print(' '); }
        os.print("iVender = ");
        os.print(iVender.toString());
        os.println(',');

        for (ii = 0; ii < indent + 2; ++ii) { os.print(' '); }
        os.print("iCTime = ");
        iCTime.print(os, indent + 2);
        os.println();

        for (ii = 0; ii < indent; ++ii) { os.print(' '); }
        os.print('}');
    } /* End Of print */

    public void print(final java.io.PrintStream os)
    {
        print(os, 0);
    } /* End Of print */

    public String toString()
    {
        final java.io.ByteArrayOutputStream baos = new java.io.ByteArrayOutputStream();
        final java.io.PrintStream ps = new java.io.PrintStream(baos);
        print(ps);
        ps.close();
        return baos.toString();
    } /* End Of toString */
}
