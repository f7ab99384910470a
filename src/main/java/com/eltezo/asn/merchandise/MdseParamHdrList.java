/*
 * Stores MdseParamHdr entries in a Vector and reads and writes them as an ASN.1 SEQUENCE OF,
 * keeping list order on the wire, with a printable form for inspection. The number returned when a
 * sequence is opened is passed back to endOf to close that same sequence, on both the encode and
 * the decode side.
 */
package com.eltezo.asn.merchandise;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Enumeration;
import java.util.Vector;

public class MdseParamHdrList extends Vector implements ASN1Type {
    public MdseParamHdrList() {
        super();
    }

    public MdseParamHdrList(MdseParamHdrList arg) {
        super();
        Enumeration e = arg.elements();
        while( e.hasMoreElements() )
            addElement(
                (MdseParamHdr) e.nextElement()
            );
    }

    public void encode(final ASN1Encoder enc)
            throws ASN1Exception {
        int seq_of_nr = enc.encodeSequenceOf();
        Enumeration e = elements();
        while( e.hasMoreElements() )
            ((MdseParamHdr) e.nextElement()).encode(enc);
        enc.endOf(seq_of_nr);
    }

    public void decode(final ASN1Decoder dec)
            throws ASN1Exception {
        // Decoding an empty sequence adds nothing, and new entries go after any the list already
        // holds.
        int seq_of_nr = dec.decodeSequenceOf();
        while( !dec.endOf( seq_of_nr ) ) {
            MdseParamHdr tmp = new MdseParamHdr();
            tmp.decode(dec);
            addElement( tmp );
        }
    }

    public void print(PrintStream os, int indent) {
        boolean nonePrinted = true;
        os.println("{ -- SEQUENCE OF --");
        Enumeration e = elements();
        while (e.hasMoreElements()) {
            if (!nonePrinted) os.println(',');
            nonePrinted = false;
            for( int ii=0; ii<indent+2; ii++ )
                os.print(' ');
            ((MdseParamHdr) e.nextElement()).
                print(os, indent+2);
            // A bare newline is printed only after the last entry, so the closing brace starts its
            // own line; an empty list prints just the header line and the brace.
            if( !e.hasMoreElements() )
                os.println();
        }
        for( int ii=0; ii<indent; ii++ )
            os.print(' ');
        os.print('}');
    }

    public void print(PrintStream os) {
        print(os, 0);
    }

    /**
     * Prints at indent 0 into a memory buffer; closing the PrintStream flushes it before the bytes
     * become a String in the platform default charset.
     */
    public String toString() {
        ByteArrayOutputStream baos =
            new ByteArrayOutputStream();
        PrintStream ps = new PrintStream(baos);
        print(ps);
        ps.close();
        return baos.toString();
    }
}
