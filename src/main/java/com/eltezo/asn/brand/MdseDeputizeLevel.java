/*
 * Holds one level row as a single ASN.1 SEQUENCE: a two-integer header, three BigInteger amounts
 * and a byte-string name. encode and decode walk the fields in the same fixed order (header,
 * iCeiling, iLimitA, iLimitB, strName), and the wire form depends on that order. print nests the
 * header's own block before the remaining fields.
 */
package com.eltezo.asn.brand;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.ibm.util.Hex;

/** ASN.1 type representation module 'mdsebrand'
    <p>The description of this class is:
    <pre>
MdseDeputizeLevel ::= SEQUENCE
{
    -- Hdr Columns 1-2
    header                      MdseDeputizeLevelHdr,
    -- Column #3
    iCeiling                    INTEGER,
    -- Column #4
    iLimitA                     INTEGER,
    -- Column #5
    iLimitB                     INTEGER,
    -- Column #6
    strName                     OCTET STRING
}
    </pre>
 **/

public class MdseDeputizeLevel implements ASN1Type
{


//=========================================================
// Class data fold
//=========================================================

    public MdseDeputizeLevelHdr header = new MdseDeputizeLevelHdr();

    /**
     * BigInteger is unbounded, so values outside the int range encode and print without loss.
     */
    public java.math.BigInteger iCeiling;

    public java.math.BigInteger iLimitA;

    public java.math.BigInteger iLimitB;

    public byte[] strName;


//=========================================================
// Constructors
//=========================================================

    public MdseDeputizeLevel()
    {
    }

    /**
     * Precondition: arg.strName must be non-null, since its length is read. The header is rebuilt
     * through MdseDeputizeLevelHdr's copy constructor.
     */
    public MdseDeputizeLevel(MdseDeputizeLevel arg)
    {
        header = new MdseDeputizeLevelHdr(arg.header);
        // BigInteger is immutable, so sharing these references with arg is enough.
        iCeiling = arg.iCeiling;
        iLimitA = arg.iLimitA;
        iLimitB = arg.iLimitB;
        // The name bytes go into a fresh array, so later edits to arg.strName do not reach this
        // copy.
        strName = new byte[arg.strName.length];
        System.arraycopy(arg.strName, 0, strName, 0, arg.strName.length);
    }


//=========================================================
// Methods of the ASN1Type interface
//=========================================================

    // Encode *THIS to 'enc':
    public void encode (ASN1Encoder enc) throws ASN1Exception
    {
        // The field order here must stay in step with decode; reordering either side puts values
        // into the wrong fields and breaks the round trip.
        int seq_nr = enc.encodeSequence();
        header.encode(enc);
        enc.encodeInteger(iCeiling);
        enc.encodeInteger(iLimitA);
        enc.encodeInteger(iLimitB);
        enc.encodeOctetString(strName);
        enc.endOf(seq_nr);
    }

    // Decode 'dec' to *THIS:
    public void decode (ASN1Decoder dec) throws ASN1Exception
    {
        // The header decodes into the object created at field initialization, not into a new one.
        int seq_nr = dec.decodeSequence();
        header.decode(dec);
        iCeiling = dec.decodeInteger();
        iLimitA = dec.decodeInteger();
        iLimitB = dec.decodeInteger();
        strName = dec.decodeOctetString();
        dec.endOf(seq_nr);
    }


//=========================================================
// Printing methods
//=========================================================

    // Print *THIS onto 'os':
    public void print (java.io.PrintStream os, int indent)
    {
        // Each field line is indented indent+2 and ends with a comma, except strName, which closes
        // the block. The three integers must be non-null, since toString is called on them.
        os.println('{' + " -- SEQUENCE --");
        int ii;
        for(ii=0; ii < indent+2; ii++) os.print(' ');
        os.print("header = ");
        header.print(os, indent+2);
        os.println(',');
        for(ii=0; ii < indent+2; ii++) os.print(' ');
        os.print("iCeiling = ");
        os.print(iCeiling.toString());
        os.println(',');
        for(ii=0; ii < indent+2; ii++) os.print(' ');
        os.print("iLimitA = ");
        os.print(iLimitA.toString());
        os.println(',');
        for(ii=0; ii < indent+2; ii++) os.print(' ');
        os.print("iLimitB = ");
        os.print(iLimitB.toString());
        os.println(',');
        for(ii=0; ii < indent+2; ii++) os.print(' ');
        os.print("strName = ");
        os.print(Hex.toString(strName));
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
        // Closing the PrintStream flushes the buffered print output before it is turned into a
        // String.
        java.io.ByteArrayOutputStream baos = new java.io.ByteArrayOutputStream();
        java.io.PrintStream ps = new java.io.PrintStream(baos);
        print(ps);
        ps.close();
        return(baos.toString());
    }

};
