package com.eltezo.asn.brand;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

/** ASN.1 type representation module 'mdsebrand'
    <p>The description of this class is:
    <pre>
MdseDeputizeLevelExt ::= SEQUENCE
{
    -- This is a MdseDeputizeLevel structure
    level    MdseDeputizeLevel,
    -- This is a joined MdseBrand structure
    brand    MdseBrand
}
</pre>
 **/

public class MdseDeputizeLevelExt implements ASN1Type
{


//=========================================================
// Class data fold
//=========================================================

    public MdseDeputizeLevel level = new MdseDeputizeLevel();

    /**
     * Both parts are created up front, so decode can fill them in place and encode never meets a
     * null part.
     */
    public MdseBrand brand = new MdseBrand();


//=========================================================
// Constructors
//=========================================================

    public MdseDeputizeLevelExt()
    {
    }

    /**
     * New level and brand objects are built from arg's through their copy constructors, so
     * arg.level and arg.brand must be non-null.
     */
    public MdseDeputizeLevelExt(MdseDeputizeLevelExt arg)
    {
        level = new MdseDeputizeLevel(arg.level);
        brand = new MdseBrand(arg.brand);
    }


//=========================================================
// Methods of the ASN1Type interface
//=========================================================

    // Encode *THIS to 'enc':
    public void encode (ASN1Encoder enc) throws ASN1Exception
    {
        // level comes before brand in both encode and decode. Neither part carries a tag, so
        // swapping the order in one method without the other breaks round-tripping.
        int seq_nr = enc.encodeSequence();
        level.encode(enc);
        brand.encode(enc);
        enc.endOf(seq_nr);
    }

    // Decode 'dec' to *THIS:
    public void decode (ASN1Decoder dec) throws ASN1Exception
    {
        int seq_nr = dec.decodeSequence();
        level.decode(dec);
        brand.decode(dec);
        dec.endOf(seq_nr);
    }


//=========================================================
// Printing methods
//=========================================================

    // Print *THIS onto 'os':
    public void print (java.io.PrintStream os, int indent)
    {
        // Both parts print at indent+2, so their closing braces line up under the field names.
        os.println('{' + " -- SEQUENCE --");
        int ii;
        for(ii=0; ii < indent+2; ii++) os.print(' ');
        os.print("level = ");
        level.print(os, indent+2);
        os.println(',');
        for(ii=0; ii < indent+2; ii++) os.print(' ');
        os.print("brand = ");
        brand.print(os, indent+2);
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
