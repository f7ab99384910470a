package com.eltezo.asn.brand;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

/** ASN.1 type representation module 'mdsebrand'
    <p>The description of this class is:
    <pre>
MdseDeputizeLevelHdr ::= SEQUENCE
{
    -- Column #1
    iBrand                      INTEGER,
    -- Column #2
    iLevel                      INTEGER
}
    </pre>
 **/

public class MdseDeputizeLevelHdr implements ASN1Type
{


//=========================================================
// Class data fold
//=========================================================

    public java.math.BigInteger iBrand;

    /**
     * Both keys are BigInteger to match ASN.1 INTEGER. Together they form columns 1 and 2 of
     * MdseDeputizeLevel.
     */
    public java.math.BigInteger iLevel;


//=========================================================
// Constructors
//=========================================================

    public MdseDeputizeLevelHdr()
    {
    }

    /**
     * Sharing the references is enough because BigInteger is immutable.
     */
    public MdseDeputizeLevelHdr(MdseDeputizeLevelHdr arg)
    {
        iBrand = arg.iBrand;
        iLevel = arg.iLevel;
    }


//=========================================================
// Methods of the ASN1Type interface
//=========================================================

    // Encode *THIS to 'enc':
    public void encode (ASN1Encoder enc) throws ASN1Exception
    {
        // iBrand is written before iLevel, and decode reads them in the same order without tags.
        // Both methods must follow the ASN.1 definition.
        int seq_nr = enc.encodeSequence();
        enc.encodeInteger(iBrand);
        enc.encodeInteger(iLevel);
        enc.endOf(seq_nr);
    }

    // Decode 'dec' to *THIS:
    public void decode (ASN1Decoder dec) throws ASN1Exception
    {
        int seq_nr = dec.decodeSequence();
        iBrand = dec.decodeInteger();
        iLevel = dec.decodeInteger();
        dec.endOf(seq_nr);
    }


//=========================================================
// Printing methods
//=========================================================

    // Print *THIS onto 'os':
    public void print (java.io.PrintStream os, int indent)
    {
        // Both keys must be non-null, or toString throws NullPointerException. With indent 0,
        // iBrand 3 and iLevel 1, the output is "{ -- SEQUENCE --", "  iBrand = 3,", "  iLevel = 1"
        // and "}".
        os.println('{' + " -- SEQUENCE --");
        int ii;
        for(ii=0; ii < indent+2; ii++) os.print(' ');
        os.print("iBrand = ");
        os.print(iBrand.toString());
        os.println(',');
        for(ii=0; ii < indent+2; ii++) os.print(' ');
        os.print("iLevel = ");
        os.print(iLevel.toString());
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
        java.io.ByteArrayOutputStream baos = new java.io.ByteArrayOutputStream();
        java.io.PrintStream ps = new java.io.PrintStream(baos);
        print(ps);
        ps.close();
        return(baos.toString());
    }

};
