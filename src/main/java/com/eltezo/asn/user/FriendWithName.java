/*
 * Holds a friend record whose name, alias and description are raw byte arrays next to a BigInteger
 * user number. It converts the record to and from an ASN.1 SEQUENCE and prints it as text. decode
 * must read fields in the exact order encode writes them: integer, then three octet strings.
 * toString sends the print output to an in-memory stream and returns it as a String.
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

public class FriendWithName implements ASN1Type
{
    public BigInteger iUser;
    public byte[] strName;
    public byte[] strAlias;
    public byte[] strDesc;

    public FriendWithName()
    {
    }

    /**
     * Keeps a reference to the immutable BigInteger but copies all three byte arrays element by
     * element, so later edits to either object's arrays are not shared; every array in pSrc must
     * be non-null or a NullPointerException is thrown.
     */
    public FriendWithName(FriendWithName pSrc)
    {
        this.iUser = pSrc.iUser;
        this.strName = new byte[pSrc.strName.length];
        System.arraycopy(pSrc.strName, 0, this.strName, 0, pSrc.strName.length);
        this.strAlias = new byte[pSrc.strAlias.length];
        System.arraycopy(pSrc.strAlias, 0, this.strAlias, 0, pSrc.strAlias.length);
        this.strDesc = new byte[pSrc.strDesc.length];
        System.arraycopy(pSrc.strDesc, 0, this.strDesc, 0, pSrc.strDesc.length);
    }

    public void encode(ASN1Encoder enc) throws ASN1Exception
    {
        int seq_nr = enc.encodeSequence();
        enc.encodeInteger(iUser);
        enc.encodeOctetString(strName);
        enc.encodeOctetString(strAlias);
        enc.encodeOctetString(strDesc);
        enc.endOf(seq_nr);
    }

    public void decode(ASN1Decoder dec) throws ASN1Exception
    {
        // The three octet strings are told apart only by their position, so reordering these calls
        // here or in encode would put the name bytes into another field.
        int seq_nr = dec.decodeSequence();
        iUser = dec.decodeInteger();
        strName = dec.decodeOctetString();
        strAlias = dec.decodeOctetString();
        strDesc = dec.decodeOctetString();
        dec.endOf(seq_nr);
    }

    /**
     * Each field line is indented indent + 2 spaces and every one but the last ends with a comma;
     * the closing brace sits at indent with no trailing newline, so a caller nesting this value
     * can append its own separator straight after it.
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
        os.print("strName = ");
        os.print(Hex.toString(strName));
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
