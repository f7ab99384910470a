/*
 * Holds a delivery record made of a child identifier, an employee number and two byte strings,
 * strCompany and strCode, and maps it to an ASN.1 SEQUENCE. encode and decode handle the four
 * fields in one fixed order, which is the wire layout, so a field added or moved in one method
 * must be matched in the other. print emits one indented line per field, with byte strings in hex,
 * and toString returns that text.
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
import java.math.BigInteger;

public class ExpressDeliveration
implements ASN1Type {

    public XInt64 iChild = new XInt64();
    public BigInteger iEmployee;
    public byte[] strCompany;
    public byte[] strCode;

    public ExpressDeliveration() {
    } // default ctor

    /**
     * Both byte arrays are copied into fresh arrays, while iEmployee is shared because a
     * BigInteger cannot change; arg's array fields must be set, since their lengths are read.
     */
    public ExpressDeliveration(ExpressDeliveration arg) { // copy-ctor
        iChild = new XInt64 (arg.iChild);
        iEmployee = arg.iEmployee;
        strCompany = new byte [arg.strCompany.length];
        System.arraycopy (arg.strCompany, 0, strCompany, 0, arg.strCompany.length);
        strCode = new byte [arg.strCode.length];
        System.arraycopy (arg.strCode, 0, strCode, 0, arg.strCode.length);
    } // copy-ctor

    public void encode(ASN1Encoder enc)
    throws ASN1Exception {
        int seq_nr = enc.encodeSequence();

        iChild.encode (enc);
        // Encoded as an ASN.1 INTEGER, so a BigInteger of any size fits with no overflow.
        enc.encodeInteger (iEmployee);
        enc.encodeOctetString (strCompany);
        enc.encodeOctetString (strCode);

        enc.endOf (seq_nr);
    } // encode

    public void decode(ASN1Decoder dec)
    throws ASN1Exception {
        int seq_nr = dec.decodeSequence();

        iChild.decode (dec);
        iEmployee = dec.decodeInteger();
        strCompany = dec.decodeOctetString();
        strCode = dec.decodeOctetString();

        dec.endOf (seq_nr);
    } // decode

    /**
     * Prints indent+2 spaces before each field and indent spaces before the closing brace. With
     * indent 0, each field line starts with 2 spaces and the brace sits at column 0. No newline
     * follows the brace, so a caller can append a comma.
     */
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
        os.print ("iEmployee = ");
        os.print (iEmployee.toString());
        os.println (',');

        for (ii = 0; ii < indent + 2; ii++)
            os.print (' ');
        os.print ("strCompany = ");
        os.print (Hex.toString(strCompany));
        os.println (',');

        for (ii = 0; ii < indent + 2; ii++)
            os.print (' ');
        os.print ("strCode = ");
        os.print (Hex.toString(strCode));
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

} // ExpressDeliveration
