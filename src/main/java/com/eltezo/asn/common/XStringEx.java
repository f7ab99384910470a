/*
 * Maps an ASN.1 CHOICE between a BOOLEAN flag and an octet string, with choiceId naming the
 * alternative in use. The same tag_list goes to both the encoder and the decoder, so ids 1 and 4
 * match the alternatives on both sides. encode, decode, the copy constructor and print each switch
 * on choiceId and touch only the field that matches it.
 */
package com.eltezo.asn.common;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.ibm.util.Hex;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

public class XStringEx implements ASN1Type
{
    public static final int ISNULL_CID = 1;
    public static final int STRVALUE_CID = 4;

    /**
      * <li> ISNULL_CID - code of String Ex. value to hold it's NULL.
      * <li> STRVALUE_CID - code of String Ex. value to hold real string.
      */
    public int choiceId;

    /**
      * if NULL flag (choice) is turned on.
      */
    public boolean isNull;

    /**
      * string value (choice)
      * <br> null, if data are not available
      */
    public byte[] strValue;

    /**
     * These values are the ids passed to encodeChoice and returned by decodeChoice, so they must
     * stay in step with ISNULL_CID and STRVALUE_CID.
     */
    int[] tag_list = { 1, 4 };

    public XStringEx()
    {
        strValue = null;
    }

    /**
     * For STRVALUE_CID, arg.strValue must be non-null; for ISNULL_CID, strValue stays null. Any
     * other choiceId copies only the id.
     */
    public XStringEx(XStringEx arg)
    {
        strValue = null;
        choiceId = arg.choiceId;
        switch(choiceId)
        {
            case ISNULL_CID:
                isNull = arg.isNull;
                break;
            case STRVALUE_CID:
                strValue = new byte[arg.strValue.length];
                System.arraycopy(arg.strValue, 0, strValue, 0, arg.strValue.length);
                break;
        }
    }

    public void encode(ASN1Encoder enc) throws ASN1Exception
    {
        // choiceId must be set first; on a fresh instance it is 0, which matches neither case, so
        // the switch writes no member value.
        enc.encodeChoice(choiceId, tag_list);
        switch(choiceId)
        {
            case ISNULL_CID:
                enc.encodeBoolean(isNull);
                break;
            case STRVALUE_CID:
                enc.encodeOctetString(strValue);
                break;
        }
    }

    public void decode(ASN1Decoder dec) throws ASN1Exception
    {
        // Only the chosen field is updated; the other field keeps its previous value.
        choiceId = dec.decodeChoice(tag_list);
        switch(choiceId)
        {
            case ISNULL_CID:
                isNull = dec.decodeBoolean();
                break;
            case STRVALUE_CID:
                strValue = dec.decodeOctetString();
                break;
        }
    }

    public void print(PrintStream os, int indent)
    {
        int ii;
        os.println("{ -- CHOICE --");
        // A choiceId other than 1 or 4 prints only the header line and the closing brace.
        switch(choiceId)
        {
            case ISNULL_CID:
                for(ii = 0; ii < indent + 2; ii++)
                {
                    os.print(' ');
                }
                os.print("isNull = ");
                os.println(isNull);
                break;
            case STRVALUE_CID:
                for(ii = 0; ii < indent + 2; ii++)
                {
                    os.print(' ');
                }
                os.print("strValue = ");
                os.println(Hex.toString(strValue));
                break;
        }
        for(ii = 0; ii < indent; ii++)
        {
            os.print(' ');
        }
        os.print("}");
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
