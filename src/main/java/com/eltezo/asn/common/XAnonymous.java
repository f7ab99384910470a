/*
 * Represents a SEQUENCE with no fields. encode opens it and closes it at once, decode reads an
 * empty one, and print shows only the header and the closing brace at the given indent.
 */
package com.eltezo.asn.common;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

/** Anonymous object.
  *
  */
public class XAnonymous
    implements com.ibm.asn1.ASN1Type
{
    /**
     * Empty SEQUENCE: the body of a request that carries no data.
     */
    public XAnonymous()
    {
    }
    public XAnonymous(com.eltezo.asn.common.XAnonymous arg)
    {
    }
    
    // encode identifier
    public void encode(com.ibm.asn1.ASN1Encoder enc)
	throws com.ibm.asn1.ASN1Exception
    {
        int seq_nr = enc.encodeSequence();
        enc.endOf(seq_nr);
    }
    // decode identifier
    public void decode(com.ibm.asn1.ASN1Decoder dec)
	throws com.ibm.asn1.ASN1Exception
    {
        // decode still consumes the SEQUENCE element, so the decoder is positioned correctly for
        // whatever follows it.
        int seq_nr = dec.decodeSequence();
        dec.endOf(seq_nr);
    }
    // Printer
    public void print(java.io.PrintStream os, int indent)
    {
        int ii;
        os.println("{ -- SEQUENCE --");
        // No inner lines are written, so the closing brace comes right after the header line,
        // indented by indent spaces.
        for (ii = 0; ii < indent; ii++) os.print(' ');
        os.print('}');
    }
    public void print(java.io.PrintStream os)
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
    // End of printer
}
