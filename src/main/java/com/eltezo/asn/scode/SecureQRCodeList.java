/*
 * Stores byte arrays in an untyped Vector and encodes them as an ASN.1 SEQUENCE OF OCTET STRING.
 * Every element is cast to byte[] in the copy constructor, encode and print. Any other object
 * added through the Vector methods therefore causes a ClassCastException there. Element order is
 * kept on the wire.
 */
package com.eltezo.asn.scode;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.ibm.util.Hex;

import java.util.Enumeration;
import java.util.Vector;

public class SecureQRCodeList extends Vector implements ASN1Type
{

    public SecureQRCodeList()
    {
    } /* End Of Constructor */

    /**
     * The copy is shallow: the vector is new, but each entry is the same byte array object as in
     * arg.
     */
    public SecureQRCodeList(final SecureQRCodeList arg)
    {
        for (Enumeration e = arg.elements(); e.hasMoreElements(); )
            addElement(((byte[])e.nextElement()));
    } /* End Of Constructor */

    public void encode(final ASN1Encoder enc) throws ASN1Exception
    {
        final int seq_of_nr = enc.encodeSequenceOf();
        for (Enumeration e = elements(); e.hasMoreElements(); )
            enc.encodeOctetString(((byte[])e.nextElement()));
        enc.endOf(seq_of_nr);
    } /* End Of encode */

    /**
     * Loops until endOf reports that the SEQUENCE OF is finished, appending one octet string per
     * pass. An empty sequence adds nothing. The list is not cleared first, so existing entries
     * stay in front.
     */
    public void decode(final ASN1Decoder dec) throws ASN1Exception
    {
        final int seq_of_nr = dec.decodeSequenceOf();
        while (!dec.endOf(seq_of_nr))
        {
            byte[] tmp = dec.decodeOctetString();
            addElement(tmp);
        }
    } /* End Of decode */
    /**
     * Prints each array as hex at indent+2, separated by a comma and newline. For two arrays a and
     * b this gives the header, "  hex(a),", "  hex(b)", and then "}" on its own line. An empty
     * list prints the header followed directly by "}".
     */
    public void print(final java.io.PrintStream os, final int indent)
    {
        boolean nonePrinted = true;
        os.println("{ -- SEQUENCE OF --");
        for (Enumeration e = elements(); e.hasMoreElements();)
        {
            // The comma belongs to the previous element, so it is written before every element
            // except the first.
            if (!nonePrinted) { os.println(','); }
            nonePrinted = false;
            int ii;
            for (ii = 0; ii < indent + 2; ++ii) { os.print(' '); }
            os.print(Hex.toString(((byte[])e.nextElement())));
            // Only the last element is followed by a bare newline, which puts the closing brace on
            // its own line.
            if (!e.hasMoreElements()) { os.println(); }
        }
        for (int ii = 0; ii < indent; ++ii) { os.print(' '); }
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
