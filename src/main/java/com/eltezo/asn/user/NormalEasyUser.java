/*
 * Holds a login record made of a numeric mobile string, a password and registration number as
 * bytes, and a nested XInt64 value. It converts the record to and from an ASN.1 SEQUENCE and
 * prints it as text. The XInt64 field encodes and decodes itself between the surrounding octet
 * strings, so the order of the four steps in encode and decode must stay the same.
 */
package com.eltezo.asn.user;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.ibm.util.Hex;
import com.eltezo.asn.common.XInt64;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

public class NormalEasyUser implements ASN1Type
{
    public String strMobile = new String();
    public byte[] strPassword;
    /**
     * Created up front because decode calls iImage.decode on the existing object instead of
     * replacing it, so this field is never null after construction.
     */
    public XInt64 iImage = new XInt64();
    public byte[] strRegNo;

    public NormalEasyUser()
    {
    }

    /**
     * Builds a new XInt64 from the source one and copies both byte arrays, so the result shares no
     * mutable array or XInt64 with pSrc; null arrays in pSrc throw a NullPointerException.
     */
    public NormalEasyUser(NormalEasyUser pSrc)
    {
        this.strMobile = new String(pSrc.strMobile);
        this.strPassword = new byte[pSrc.strPassword.length];
        System.arraycopy(pSrc.strPassword, 0, this.strPassword, 0, pSrc.strPassword.length);
        this.iImage = new XInt64(pSrc.iImage);
        this.strRegNo = new byte[pSrc.strRegNo.length];
        System.arraycopy(pSrc.strRegNo, 0, this.strRegNo, 0, pSrc.strRegNo.length);
    }

    public void encode(ASN1Encoder enc) throws ASN1Exception
    {
        int seq_nr = enc.encodeSequence();
        enc.encodeNumericString(strMobile);
        enc.encodeOctetString(strPassword);
        iImage.encode(enc);
        enc.encodeOctetString(strRegNo);
        enc.endOf(seq_nr);
    }

    public void decode(ASN1Decoder dec) throws ASN1Exception
    {
        int seq_nr = dec.decodeSequence();
        strMobile = dec.decodeNumericString();
        strPassword = dec.decodeOctetString();
        iImage.decode(dec);
        strRegNo = dec.decodeOctetString();
        dec.endOf(seq_nr);
    }

    public void print(PrintStream os, int indent)
    {
        int ii;
        os.println("{ -- SEQUENCE --");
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
        os.print("strPassword = ");
        os.print(Hex.toString(strPassword));
        os.println(',');
        for (ii = 0; ii < indent + 2; ii++)
        {
            os.print(' ');
        }
        os.print("iImage = ");
        // Passes indent + 2 so a multi-line XInt64 dump lines up one level deeper than this
        // record's own fields.
        iImage.print(os, indent + 2);
        os.println(',');
        for (ii = 0; ii < indent + 2; ii++)
        {
            os.print(' ');
        }
        os.print("strRegNo = ");
        os.print(Hex.toString(strRegNo));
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
