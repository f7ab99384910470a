/*
 * Holds one ASN.1 CHOICE among an integer, an XInt64 and an octet string, with choiceId naming
 * which of the three fields is in use. encode and decode pass the same tag_list, so the coder maps
 * between the chosen alternative and its id; only the field for that id is written or assigned,
 * and the others are left as they are.
 */
package com.eltezo.asn.merchandise;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.ibm.util.Hex;
import com.eltezo.asn.common.XInt64;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

public class MdseParamValue implements ASN1Type {
    public static final int IVALUE_CID = 2,
                            LVALUE_CID = 16,
                            STRVALUE_CID = 4;
    /**
     * These three ids are the only choiceId values the coder is given to choose among.
     */
    int[] tag_list =
        {IVALUE_CID, LVALUE_CID, STRVALUE_CID};

    public BigInteger iValue = null;
    public XInt64 lValue = null;
    public byte[] strValue = null;

    /**
     * Must equal one of the three _CID constants before encode or print; on a newly built object
     * it is 0 until set.
     */
    public int choiceId;

    public MdseParamValue() {
        super();
    }

    public MdseParamValue(MdseParamValue arg) {
        super();
        // Only the chosen field is copied, and any other choiceId copies nothing. iValue is shared
        // since BigInteger is immutable, while lValue and strValue get their own copies, so the
        // chosen field in arg must not be null.
        choiceId = arg.choiceId;
        switch( choiceId ) {
        case IVALUE_CID:
            iValue = arg.iValue;
            break;
        case LVALUE_CID:
            lValue = new XInt64(arg.lValue);
            break;
        case STRVALUE_CID:
            strValue = new byte[ arg.strValue.length ];
            System.arraycopy( arg.strValue, 0, strValue, 0,
                                            arg.strValue.length );
            break;
        }
    }

    public void encode(final ASN1Encoder enc)
            throws ASN1Exception {
        // The alternative is written only after encodeChoice has been given choiceId, so the coder
        // knows which id of tag_list it is encoding.
        enc.encodeChoice(choiceId, tag_list);
        switch( choiceId ) {
        case IVALUE_CID:
            enc.encodeInteger(iValue);
            break;
        case LVALUE_CID:
            lValue.encode(enc);
            break;
        case STRVALUE_CID:
            enc.encodeOctetString(strValue);
            break;
        }
    }

    public void decode(final ASN1Decoder dec)
            throws ASN1Exception {
        choiceId = dec.decodeChoice(tag_list);
        switch( choiceId ) {
        case IVALUE_CID:
            iValue = dec.decodeInteger();
            break;
        case LVALUE_CID:
            // A fresh XInt64 is built before decoding into it, since lValue may still be null.
            lValue = new XInt64();
            lValue.decode(dec);
            break;
        case STRVALUE_CID:
            strValue = dec.decodeOctetString();
            break;
        }
    }

    /**
     * The value line ends with a newline, so the closing brace gets a line of its own.
     */
    public void print(PrintStream os, int indent) {
        os.println("{ -- CHOICE --");
        switch( choiceId ) {
        case IVALUE_CID:
            for( int ii=0; ii<indent+2; ii++ ) os.print(' ');
            os.print("iValue = ");
            os.println(iValue.toString());
            break;
        case LVALUE_CID:
            for( int ii=0; ii<indent+2; ii++ ) os.print(' ');
            os.print("lValue = ");
                lValue.print(os, indent+2);
                os.println();
            break;
        case STRVALUE_CID:
            for( int ii=0; ii<indent+2; ii++ ) os.print(' ');
            os.print("strValue = ");
                // The octet bytes are shown as hex text by Hex.toString rather than raw, for a
                // readable dump.
                os.println( Hex.toString(strValue) );
            break;
        // An unknown choiceId prints just the opening line and the closing brace.
        default:
            break;
        }
        for( int ii=0; ii<indent; ii++ )
            os.print(' ');
        os.print("}");
    }

    public void print(PrintStream os) {
        print(os, 0);
    }

    public String toString() {
        ByteArrayOutputStream baos =
            new ByteArrayOutputStream();
        PrintStream ps = new PrintStream(baos);
        print(ps);
        ps.close();
        return baos.toString();
    }
}
