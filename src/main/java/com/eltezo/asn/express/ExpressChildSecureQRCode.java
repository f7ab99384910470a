/*
 * Holds a child identifier and an opaque QR-code byte string, and converts them to and from an
 * ASN.1 SEQUENCE through the IBM ASN.1 encoder and decoder. encode and decode handle the two
 * fields in the same order, iChild then strQRCode. That order is the wire layout, so the two
 * methods must change together. print renders the sequence as indented text, and toString captures
 * that text in memory.
 */
package com.eltezo.asn.express;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.ibm.util.Hex;
import com.eltezo.asn.common.XInt64;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

// Sequence

public class ExpressChildSecureQRCode
implements ASN1Type {

    public XInt64 iChild = new XInt64();
    /**
     * Written as an OCTET STRING and printed as hex; decode replaces the array with the one the
     * decoder returns.
     */
    public byte[] strQRCode;

    public ExpressChildSecureQRCode() {
    } // default ctor

    public ExpressChildSecureQRCode(ExpressChildSecureQRCode arg) { // copy-ctor
        iChild = new XInt64 (arg.iChild);
        // Copies the bytes into a new array, so later edits to either object's array do not show
        // in the other.
        strQRCode = new byte [arg.strQRCode.length];
        System.arraycopy (arg.strQRCode, 0, strQRCode, 0, arg.strQRCode.length);
    } // copy-ctor

    public void encode(ASN1Encoder enc)
    throws ASN1Exception {
        // The handle returned here is handed to endOf to close this same SEQUENCE after both
        // fields are written.
        int seq_nr = enc.encodeSequence();

        iChild.encode (enc);
        enc.encodeOctetString (strQRCode);

        enc.endOf (seq_nr);
    } // encode

    public void decode(ASN1Decoder dec)
    throws ASN1Exception {
        int seq_nr = dec.decodeSequence();

        iChild.decode (dec);
        strQRCode = dec.decodeOctetString();

        dec.endOf (seq_nr);
    } // decode

    public void print(PrintStream os, int indent) {
        os.println ("{ -- SEQUENCE --");

        int ii;
        for (ii = 0; ii < indent + 2; ii++)
            os.print (' ');
        os.print ("iChild = ");
        iChild.print (os, indent + 2);
        os.println (',');

        for (ii = 0; ii < indent + 2; ii++)
            os.print (' ');
        os.print ("strQRCode = ");
        os.print (Hex.toString(strQRCode));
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

} // ExpressChildSecureQRCode
