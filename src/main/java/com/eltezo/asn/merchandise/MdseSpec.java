/*
 * Represents a specification as an ASN.1 SEQUENCE of a header, a type and a name held as raw
 * bytes. encode and decode pass the shared encoder or decoder through header, then iType, then the
 * OCTET STRING strName, so both sides depend on that order. print delegates to the header and type
 * printers and shows strName as hex through Hex.toString. toString captures that text.
 */
package com.eltezo.asn.merchandise;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.ibm.util.Hex;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

public class MdseSpec
    implements ASN1Type
{
    public MdseSpecHdr header = new MdseSpecHdr(); // Unique specification identifier
    public MdseSpecType iType = new MdseSpecType();
    public byte[] strName; // Specification name.


    public MdseSpec() {
    }


    /**
     * strName is copied into a new array, so changing the copy's bytes leaves arg unchanged.
     * arg.strName must be non-null, or reading its length throws NullPointerException.
     */
    public MdseSpec(MdseSpec arg) {
        header = new MdseSpecHdr(arg.header);
        iType = new MdseSpecType(arg.iType);
        strName = new byte[arg.strName.length];
        System.arraycopy(arg.strName, 0, strName, 0, arg.strName.length);
    }


    public void encode(ASN1Encoder enc)
    throws ASN1Exception {
        int _seq_nr_ = enc.encodeSequence();

        header.encode(enc);
        iType.encode(enc);
        enc.encodeOctetString(strName);

        enc.endOf(_seq_nr_);
    }


    public void decode(ASN1Decoder dec)
    throws ASN1Exception {
        int _seq_nr_ = dec.decodeSequence();

        header.decode(dec);
        iType.decode(dec);
        // The decoded bytes replace whatever array strName held before the call.
        strName = dec.decodeOctetString();

        dec.endOf(_seq_nr_);
    }


    public void print(PrintStream os, int indent) {
        os.println("{ -- SEQUENCE --");
        int ii;

        for (ii=0; ii < indent + 2; ++ii)
            os.print(' ');
        os.print("header = "); header.print(os, indent+2); os.println(',');
        for (ii=0; ii < indent + 2; ++ii)
            os.print(' ');
        os.print("iType = "); iType.print(os, indent+2); os.println(',');
        for (ii=0; ii < indent + 2; ++ii)
            os.print(' ');
        os.print("strName = "); os.print(Hex.toString(strName)); os.println();

        for (ii=0; ii < indent; ++ii)
            os.print(' ');
        os.print('}');
    }


    public void print(PrintStream os) {
        print(os, 0);
    }


    public String toString() {
        ByteArrayOutputStream
            baos = new ByteArrayOutputStream();
        PrintStream
             ps = new PrintStream(baos);
        print(ps);
        ps.close();
        return baos.toString();
    }


}

// end of file
