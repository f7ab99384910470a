package com.eltezo.asn.brand;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.ibm.util.Hex;

/** ASN.1 type representation module 'mdsebrand'
    <p>The description of this class is:
    <pre>
MdseDeputizeHistoryHdr ::= SEQUENCE
{
    -- Column #1
    strMobile                   OCTET STRING
}
    </pre>
 **/

public class MdseDeputizeHistoryHdr implements ASN1Type
{


//=========================================================
// Class data fold
//=========================================================

    public byte[] strMobile;


//=========================================================
// Constructors
//=========================================================

    public MdseDeputizeHistoryHdr()
    {
    }

    /**
     * Copy constructor gives this object its own byte array, so later changes to either object's
     * bytes stay separate. arg.strMobile must be non-null, or the length lookup throws
     * NullPointerException.
     */
    public MdseDeputizeHistoryHdr(MdseDeputizeHistoryHdr arg)
    {
        strMobile = new byte[arg.strMobile.length];
        System.arraycopy(arg.strMobile, 0, strMobile, 0, arg.strMobile.length);
    }


//=========================================================
// Methods of the ASN1Type interface
//=========================================================

    // Encode *THIS to 'enc':
    public void encode (ASN1Encoder enc) throws ASN1Exception
    {
        // The single field is wrapped in a SEQUENCE, so encode and decode must open and close it
        // at matching points.
        int seq_nr = enc.encodeSequence();
        enc.encodeOctetString(strMobile);
        enc.endOf(seq_nr);
    }

    // Decode 'dec' to *THIS:
    public void decode (ASN1Decoder dec) throws ASN1Exception
    {
        int seq_nr = dec.decodeSequence();
        strMobile = dec.decodeOctetString();
        dec.endOf(seq_nr);
    }


//=========================================================
// Printing methods
//=========================================================

    // Print *THIS onto 'os':
    public void print (java.io.PrintStream os, int indent)
    {
        // Output starts at the current cursor. The field is indented by indent+2 and the closing
        // brace by indent, so a caller can nest this inside a larger printout.
        os.println('{' + " -- SEQUENCE --");
        int ii;
        for(ii=0; ii < indent+2; ii++) os.print(' ');
        os.print("strMobile = ");
        os.print(Hex.toString(strMobile));
        os.println();
            for(ii=0; ii < indent; ii++) os.print(' ');
        os.print('}');
    }

    // Print *THIS onto 'os' with zero indentation:
    public void print(java.io.PrintStream os)
    { print(os, 0); }

    // Return String representation of *THIS:
    public String toString()
    {
        // The text is built in memory. Closing the PrintStream flushes it before the bytes become
        // a String in the platform default charset.
        java.io.ByteArrayOutputStream baos = new java.io.ByteArrayOutputStream();
        java.io.PrintStream ps = new java.io.PrintStream(baos);
        print(ps);
        ps.close();
        return(baos.toString());
    }

};
