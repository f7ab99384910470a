/*
 * Holds one friend record: a BigInteger, a numeric string and two byte arrays. It maps the record
 * to and from an ASN.1 SEQUENCE and can print it as readable text. encode and decode handle the
 * four fields in the same fixed order, so the bytes one writes can be read back by the other only
 * while both keep that order. toString captures the print output in memory.
 */
package com.eltezo.asn.user;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.ibm.util.Hex;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

public class FriendWithMobile implements ASN1Type
{
    public BigInteger iUser;
    public String strMobile = new String();
    public byte[] strAlias;
    public byte[] strDesc;

    public FriendWithMobile()
    {
    }

    /**
     * Shares the immutable BigInteger and makes a new String, but gives each byte array its own
     * copy, so editing the copy's arrays leaves pSrc untouched; pSrc.strAlias and pSrc.strDesc
     * must be non-null or a NullPointerException is thrown.
     */
    public FriendWithMobile(FriendWithMobile pSrc)
    {
        this.iUser = pSrc.iUser;
        this.strMobile = new String(pSrc.strMobile);
        this.strAlias = new byte[pSrc.strAlias.length];
        System.arraycopy(pSrc.strAlias, 0, this.strAlias, 0, pSrc.strAlias.length);
        this.strDesc = new byte[pSrc.strDesc.length];
        System.arraycopy(pSrc.strDesc, 0, this.strDesc, 0, pSrc.strDesc.length);
    }

    public void encode(ASN1Encoder enc) throws ASN1Exception
    {
        // seq_nr identifies the open SEQUENCE; endOf(seq_nr) closes it only after all four fields,
        // so any field added later must go between the two calls.
        int seq_nr = enc.encodeSequence();
        enc.encodeInteger(iUser);
        enc.encodeNumericString(strMobile);
        enc.encodeOctetString(strAlias);
        enc.encodeOctetString(strDesc);
        enc.endOf(seq_nr);
    }

    public void decode(ASN1Decoder dec) throws ASN1Exception
    {
        int seq_nr = dec.decodeSequence();
        iUser = dec.decodeInteger();
        strMobile = dec.decodeNumericString();
        strAlias = dec.decodeOctetString();
        strDesc = dec.decodeOctetString();
        dec.endOf(seq_nr);
    }

    /**
     * Prints the header, then each field on its own line indented by indent + 2 spaces, then the
     * closing brace at indent with no newline after it; with indent 0 and iUser 42 the first field
     * line is "  iUser = 42,". Byte arrays are printed in hex.
     */
    public void print(PrintStream os, int indent)
    {
        int ii;
        os.println("{ -- SEQUENCE --");
        for (ii = 0; ii < indent + 2; ii++)
        {
            os.print(' ');
        }
        os.print("iUser = ");
        os.print(iUser.toString());
        os.println(',');
        for (ii = 0; ii < indent + 2; ii++)
        {
            os.print(' ');
        }
        os.print("strMobile = ");
        os.print(strMobile.toString());
        os.println(',');
        for (ii = 0; ii < indent + 2; ii++)
        {
            os.print(' ');
        }
        os.print("strAlias = ");
        os.print(Hex.toString(strAlias));
        os.println(',');
        for (ii = 0; ii < indent + 2; ii++)
        {
            os.print(' ');
        }
        os.print("strDesc = ");
        os.print(Hex.toString(strDesc));
        os.println();
        for (ii = 0; ii < indent; ii++)
        {
            os.print(' ');
        }
        os.print('}');
    }

    public void print(PrintStream os)
    {
        print(os, 0);
    }

    public String toString()
    {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        PrintStream ps = new PrintStream(baos);
        print(ps);
        ps.close();
        return baos.toString();
    }
}
