/*
 * Carries two mandatory XInt64 values and encodes them in order, untagged, inside one ASN.1
 * SEQUENCE. decode reads them back into the objects the constructor created. print lays them out
 * one per line at the nested indent.
 */
package com.eltezo.asn.fashion;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.common.XInt64;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

public class FashionDocumentHdr implements ASN1Type
{
    public XInt64 iActivity = null;

    public XInt64 iDoc = null;


    // 默认构造函数
    public FashionDocumentHdr()
    {
        // Both fields are created here so that decode can fill them in place. Setting either to
        // null later makes encode, decode or print throw NullPointerException.
        this.iActivity = new XInt64();
        this.iDoc = new XInt64();
    }

    // 复制构造函数
    public FashionDocumentHdr(final FashionDocumentHdr arg)
    {
        // Copies each value through XInt64's copy constructor, so arg and both of its fields must
        // be non-null.
        this.iActivity = new XInt64(arg.iActivity);
        this.iDoc = new XInt64(arg.iDoc);
    }


    @Override
    public void encode(ASN1Encoder enc) throws ASN1Exception
    {
        int seq_nr = enc.encodeSequence();

        iActivity.encode(enc);

        iDoc.encode(enc);

        enc.endOf(seq_nr);
    }

    @Override
    public void decode(ASN1Decoder dec) throws ASN1Exception
    {
        int seq_nr = dec.decodeSequence();

        iActivity.decode(dec);

        iDoc.decode(dec);

        dec.endOf(seq_nr);
    }

    public void print(PrintStream os, int indent)
    {
        int ii; // just for indentation
        os.println("{ -- SEQUENCE --");
        for (ii = 0; ii < indent+2; ii++)
            os.print(' ');
        os.print("iActivity = ");
        iActivity.print(os, indent+2);
        os.println(',');

        for (ii = 0; ii < indent+2; ii++)
            os.print(' ');
        os.print("iDoc = ");
        iDoc.print(os, indent+2);
        os.println();
        for (ii = 0; ii < indent; ii++)
            os.print(' ');
        os.print('}');
    }

    public void print(PrintStream os)
    {
        print(os, 0);
    }

    @Override
    public String toString()
    {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        PrintStream ps = new PrintStream(baos);
        print(ps);
        ps.close();
        return baos.toString();
    }
}
