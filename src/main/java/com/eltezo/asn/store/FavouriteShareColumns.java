/*
 * Holds an int that selects one of five columns and is carried on the wire as an ASN.1 ENUMERATED.
 * The numbering 1 to 5 follows the order of the five ID and time fields in
 * FavouriteShareCondition. value is not checked against the constants in either direction, so
 * encode and decode pass through any int.
 */
package com.eltezo.asn.store;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

public class FavouriteShareColumns implements ASN1Type
{
	public static final int IUSER		=	1;
    public static final int IBRAND			=	2;
    public static final int ISHARER		=	3;
    public static final int IVENDER		=	4;
    public static final int ICTIME		=	5;
	/**
	 * The no-arg constructor leaves this at 0, which matches none of the constants.
	 */
	public int value;
	/* Constructor */	public FavouriteShareColumns()
    {
    } /* End Of Constructor */

	public FavouriteShareColumns(final int arg)
    {
        value = arg;
    } /* End Of Constructor */

	public FavouriteShareColumns(final FavouriteShareColumns arg)
    {
        value = arg.value;
    } /* End Of Constructor */

	/* encode/decode/print/toString Function */	public void encode(final ASN1Encoder enc) throws ASN1Exception
    {
        enc.encodeEnumeration(value);
    } /* End Of encode */

	public void decode(final ASN1Decoder dec) throws ASN1Exception
    {
        value = dec.decodeEnumeration();
    } /* End Of decode */

	/**
	 * Prints the bare number and ignores indent, for example 3 for ISHARER.
	 */
	public void print(final java.io.PrintStream os, final int indent)
    {
        os.print(value);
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
