package com.eltezo.asn.brand;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

/** ASN.1 type representation module 'mdsebrand'
    <p>The description of this class is:
    <pre>
MdseDeputizeLevelColumns ::= INTEGER
{
    i-Brand(1),     -- Omzetgroep
    i-Level(2),     -- Stufe
    i-Ceiling(3),   -- Decke
    i-LimitA(4),    -- Limit A
    i-LimitB(5),    -- Limit B
    i-Name(6)       -- Bezeichnung
}
    </pre>
 **/

public class MdseDeputizeLevelColumns implements ASN1Type
{


//=========================================================
// Class data fold
//=========================================================

    public static final int IBRAND = 1;

    /**
     * These constants match the column numbers in MdseDeputizeLevel. 1 and 2 are the header's
     * iBrand and iLevel, and 3 to 6 follow in field order.
     */
    public static final int ILEVEL = 2;

    public static final int ICEILING = 3;

    public static final int ILIMITA = 4;

    public static final int ILIMITB = 5;

    public static final int INAME = 6;


    /**
     * value is never checked against the constants, so any int is encoded and decoded as given.
     */
    public int value;


//=========================================================
// Constructors
//=========================================================

    public MdseDeputizeLevelColumns()
    {
    }

    public MdseDeputizeLevelColumns(int arg)
    {
        value = arg;
    }

    public MdseDeputizeLevelColumns(MdseDeputizeLevelColumns arg)
    {
        value = arg.value;
    }


//=========================================================
// Methods of the ASN1Type interface
//=========================================================

    // Encode *THIS to 'enc':
    public void encode (ASN1Encoder enc) throws ASN1Exception
    {
        // Written with the encoder's enumeration routine, and decode reads it back the same way.
        // Both sides must stay in step.
        enc.encodeEnumeration(value);
    }

    // Decode 'dec' to *THIS:
    public void decode (ASN1Decoder dec) throws ASN1Exception
    {
        value = dec.decodeEnumeration();
    }


//=========================================================
// Printing methods
//=========================================================

    // Print *THIS onto 'os':
    public void print (java.io.PrintStream os, int indent)
    {
        // Prints the bare number, not the constant name, and ignores indent.
        os.print(value);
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
