/*
 * Holds MdseDeputizeLevelExt entries in a Vector and maps them to an ASN.1 SEQUENCE OF. encode
 * writes every entry in index order inside one sequence, and decode keeps reading entries until
 * the decoder signals the sequence's end. print lists the entries comma-separated in an indented
 * brace block.
 */
package com.eltezo.asn.brand;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

/** ASN.1 type representation module 'mdsebrand'
    <p>The description of this class is:
    <pre>
MdseDeputizeLevelExtList ::= SEQUENCE OF MdseDeputizeLevelExt
</pre>
 **/

public class MdseDeputizeLevelExtList extends java.util.Vector
implements ASN1Type
{


//=========================================================
// Constructors
//=========================================================

    public MdseDeputizeLevelExtList()
    {
    }
    public MdseDeputizeLevelExtList(MdseDeputizeLevelExtList arg)
    {
        // The new list refers to the same entry objects as arg, not to copies. Any element of arg
        // that is not an MdseDeputizeLevelExt throws ClassCastException here.
        java.util.Enumeration e = arg.elements();
        while(e.hasMoreElements())
            addElement((MdseDeputizeLevelExt)e.nextElement());
    }


//=========================================================
// Methods of the ASN1Type interface
//=========================================================

    // Encode *THIS to 'enc':
    public void encode (ASN1Encoder enc) throws ASN1Exception
    {
        int seq_of_nr = enc.encodeSequenceOf();
        // Entries are encoded in index order, and each one writes its own level-and-brand
        // SEQUENCE.
        java.util.Enumeration e = elements();
        while(e.hasMoreElements())
            ((MdseDeputizeLevelExt)((MdseDeputizeLevelExt)e.nextElement())).encode(enc);
        enc.endOf(seq_of_nr);
    }

    // Decode 'dec' to *THIS:
    public void decode (ASN1Decoder dec) throws ASN1Exception
    {
        // Entries are appended to whatever the list already holds, so clear it first to get
        // exactly the decoded entries; an empty SEQUENCE OF adds nothing.
        int seq_of_nr = dec.decodeSequenceOf();
        // endOf serves as the loop test here, ending the loop once all content of the sequence has
        // been read.
        while(!dec.endOf(seq_of_nr)) {
            MdseDeputizeLevelExt tmp = new MdseDeputizeLevelExt();
            tmp.decode(dec);
            addElement(tmp);
        }
    }


//=========================================================
// Printing methods
//=========================================================

    // Print *THIS onto 'os':
    public void print (java.io.PrintStream os, int indent)
    {
        // nonePrinted puts the comma before every entry except the first, and the final entry gets
        // a newline instead. With no entries, the header line is followed directly by the indented
        // '}'.
        boolean nonePrinted = true;
        os.println('{' + " -- SEQUENCE OF --");
        java.util.Enumeration e = elements();
        while(e.hasMoreElements()) {
            if(!nonePrinted)
                os.println(',');
            nonePrinted = false;
            // Each entry starts at indent+2 and is printed with indent+2, so its closing brace
            // lines up under the start of its own line.
            for(int ii=0; ii < indent+2; ii++) os.print(' ');
            ((MdseDeputizeLevelExt)e.nextElement()).print(os, indent+2);
            if(!e.hasMoreElements()) os.println();
        }
        for(int ii=0; ii < indent; ii++) os.print(' ');
        os.print('}');
    }

    // Print *THIS onto 'os' with zero indentation:
    public void print(java.io.PrintStream os)
    { print(os, 0); }

    // Return String representation of *THIS:
    public String toString()
    {
        // The buffered print output is flushed by close before being turned into a String in the
        // platform default charset.
        java.io.ByteArrayOutputStream baos = new java.io.ByteArrayOutputStream();
        java.io.PrintStream ps = new java.io.PrintStream(baos);
        print(ps);
        ps.close();
        return(baos.toString());
    }

};
