/*
 * Groups three byte strings, contact, mobile and location, into one ASN.1 SEQUENCE of OCTET
 * STRINGs, and is the element type that ExpressLocationList encodes and decodes. encode and decode
 * handle the fields in the order strContact, strMobile, strLocation. A decoder relies on that
 * order, since the elements carry no field names. print shows each byte string in hex on its own
 * indented line.
 */
package com.eltezo.asn.express;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.ibm.util.Hex;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

// Sequence

public class ExpressLocation
implements ASN1Type {

    public byte[] strContact;
    public byte[] strMobile;
    public byte[] strLocation;

    public ExpressLocation() {
    } // default ctor

    /**
     * Each array gets its own copy; all three fields of arg must be non-null, because their
     * lengths are read.
     */
    public ExpressLocation(ExpressLocation arg) { // copy-ctor
        strContact = new byte [arg.strContact.length];
        System.arraycopy (arg.strContact, 0, strContact, 0, arg.strContact.length);
        strMobile = new byte [arg.strMobile.length];
        System.arraycopy (arg.strMobile, 0, strMobile, 0, arg.strMobile.length);
        strLocation = new byte [arg.strLocation.length];
        System.arraycopy (arg.strLocation, 0, strLocation, 0, arg.strLocation.length);
    } // copy-ctor

    public void encode(ASN1Encoder enc)
    throws ASN1Exception {
        int seq_nr = enc.encodeSequence();

        enc.encodeOctetString (strContact);
        enc.encodeOctetString (strMobile);
        enc.encodeOctetString (strLocation);

        enc.endOf (seq_nr);
    } // encode

    public void decode(ASN1Decoder dec)
    throws ASN1Exception {
        int seq_nr = dec.decodeSequence();

        // Each call consumes the next OCTET STRING in the sequence, so reordering these lines
        // would swap the fields' contents.
        strContact = dec.decodeOctetString();
        strMobile = dec.decodeOctetString();
        strLocation = dec.decodeOctetString();

        dec.endOf (seq_nr);
    } // decode

    public void print(PrintStream os, int indent) {
        os.println ("{ -- SEQUENCE --");

        int ii;
        for (ii = 0; ii < indent + 2; ii++)
            os.print (' ');
        os.print ("strContact = ");
        os.print (Hex.toString(strContact));
        os.println (',');

        for (ii = 0; ii < indent + 2; ii++)
            os.print (' ');
        os.print ("strMobile = ");
        os.print (Hex.toString(strMobile));
        os.println (',');

        for (ii = 0; ii < indent + 2; ii++)
            os.print (' ');
        os.print ("strLocation = ");
        os.print (Hex.toString(strLocation));
        // The last field ends with a plain newline instead of a comma.
        os.println();

        for (ii = 0; ii < indent; ii++)
            os.print (' ');
        os.print ('}');
    } // print

    public void print (PrintStream os) {
        print (os, 0);
    } // print

    public String toString() {
	ByteArrayOutputStream baos = new ByteArrayOutputStream();
        PrintStream ps = new PrintStream (baos);

		print (ps);
		ps.close();

		return baos.toString();
    } // toString()

} // ExpressLocation
