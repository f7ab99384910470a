/*
 * Holds a growable list of MdseDeputizeHistory elements and maps it to an ASN.1 SEQUENCE OF.
 * encode writes each element in list order between a start marker and endOf, and decode reads
 * elements until the decoder reports the end. print renders the elements comma-separated inside an
 * indented brace block.
 */
package com.eltezo.asn.brand;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

/** ASN.1 type representation module 'mdsebrand'
    <p>The description of this class is:
    <pre>
MdseDeputizeHistoryList ::= SEQUENCE OF MdseDeputizeHistory
</pre>
 **/

public class MdseDeputizeHistoryList extends java.util.Vector
implements ASN1Type
{


//=========================================================
// Constructors
//=========================================================

    public MdseDeputizeHistoryList()
    {
    }
    public MdseDeputizeHistoryList(MdseDeputizeHistoryList arg)
    {
        // The new list holds the same element objects as arg, so a change to an element through
        // one list shows in the other. An element of any other type throws ClassCastException at
        // the cast.
        java.util.Enumeration e = arg.elements();
        while(e.hasMoreElements())
            addElement((MdseDeputizeHistory)e.nextElement());
    }


//=========================================================
// Methods of the ASN1Type interface
//=========================================================

    // Encode *THIS to 'enc':
    public void encode (ASN1Encoder enc) throws ASN1Exception
    {
        int seq_of_nr = enc.encodeSequenceOf();
        // Elements are encoded in Vector index order, so decoding the output rebuilds them in the
        // same order.
        java.util.Enumeration e = elements();
        while(e.hasMoreElements())
            ((MdseDeputizeHistory)((MdseDeputizeHistory)e.nextElement())).encode(enc);
        enc.endOf(seq_of_nr);
    }

    // Decode 'dec' to *THIS:
    public void decode (ASN1Decoder dec) throws ASN1Exception
    {
        // Decoded elements are appended after any already in the list; an empty SEQUENCE OF adds
        // nothing.
        int seq_of_nr = dec.decodeSequenceOf();
        // Here endOf is used as a test on each round, and the loop ends once the sequence's
        // content is used up.
        while(!dec.endOf(seq_of_nr)) {
            MdseDeputizeHistory tmp = new MdseDeputizeHistory();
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
        // The flag prints a comma line before every element except the first, and only the last
        // element gets a bare newline. At indent 0, two elements A and B print as the header line,
        // then '  A,' and '  B', then '}'.
        boolean nonePrinted = true;
        os.println('{' + " -- SEQUENCE OF --");
        java.util.Enumeration e = elements();
        while(e.hasMoreElements()) {
            if(!nonePrinted)
                os.println(',');
            nonePrinted = false;
            for(int ii=0; ii < indent+2; ii++) os.print(' ');
            ((MdseDeputizeHistory)e.nextElement()).print(os, indent+2);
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
        // print's output is collected in an in-memory buffer; closing the PrintStream flushes it
        // before the bytes become a String in the platform default charset.
        java.io.ByteArrayOutputStream baos = new java.io.ByteArrayOutputStream();
        java.io.PrintStream ps = new java.io.PrintStream(baos);
        print(ps);
        ps.close();
        return(baos.toString());
    }

};
