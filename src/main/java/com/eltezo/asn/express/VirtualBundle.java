/*
 * Combines a VirtualBundleHdr header, an integer quantity and two XDate values into one ASN.1
 * SEQUENCE. encode and decode delegate the header and the dates to their own encode and decode
 * methods and handle iQuantity as an INTEGER. Both use the order header, iQuantity, iBeginTime,
 * iEndTime. print nests the header and the dates at indent+2, and toString returns the printed
 * text.
 */
package com.eltezo.asn.express;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.common.XDate;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

public class VirtualBundle
        implements ASN1Type {

    /**
     * Created eagerly so that decode can fill it in place; the same holds for both dates.
     */
    public VirtualBundleHdr header = new VirtualBundleHdr();
    public BigInteger iQuantity;
    public XDate iBeginTime = new XDate();
    public XDate iEndTime = new XDate();

    public VirtualBundle() {
    } // default ctor

    /**
     * The header and both dates are rebuilt through their copy constructors, and iQuantity is
     * shared, since BigInteger is immutable.
     */
    public VirtualBundle(VirtualBundle arg) { // copy-ctor
        header = new VirtualBundleHdr(arg.header);
        iQuantity = arg.iQuantity;
        iBeginTime = new XDate(arg.iBeginTime);
        iEndTime = new XDate(arg.iEndTime);
    } // copy-ctor

    public void encode(ASN1Encoder enc)
            throws ASN1Exception {
        int seq_nr = enc.encodeSequence();
        header.encode(enc);
        enc.encodeInteger(iQuantity);
        iBeginTime.encode(enc);
        iEndTime.encode(enc);
        enc.endOf(seq_nr);
    } // encode

    public void decode(ASN1Decoder dec)
            throws ASN1Exception {
        int seq_nr = dec.decodeSequence();

        header.decode(dec);
        // Reading this between the header and the dates matches encode; a different order would
        // make the decoder read the wrong elements.
        iQuantity = dec.decodeInteger();
        iBeginTime.decode(dec);
        iEndTime.decode(dec);

        dec.endOf(seq_nr);
    } // decode

    public void print(PrintStream os, int indent) {
        os.println("{ -- SEQUENCE --");

        int ii;
        for (ii = 0; ii < indent + 2; ii++)
            os.print(' ');
        os.print("header = ");
        header.print(os, indent + 2);
        os.println(',');

        for (ii = 0; ii < indent + 2; ii++)
            os.print(' ');
        os.print("iQuantity = ");
        // iQuantity must be set before print or toString is called, since its toString is called
        // directly.
        os.print(iQuantity.toString());
        os.println(',');

        for (ii = 0; ii < indent + 2; ii++)
            os.print(' ');
        os.print("iBeginTime = ");
        iBeginTime.print(os, indent + 2);
        os.println(',');

        for (ii = 0; ii < indent + 2; ii++)
            os.print(' ');
        os.print("iEndTime = ");
        iEndTime.print(os, indent + 2);
        os.println();

        for (ii = 0; ii < indent; ii++)
            os.print(' ');
        os.print('}');
    } // print

    public void print(PrintStream os) {
        print(os, 0);
    } // print

    public String toString() {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        PrintStream ps = new PrintStream(baos);

        print(ps);
        ps.close();

        return baos.toString();
    } // toString()

} // VirtualBundle
