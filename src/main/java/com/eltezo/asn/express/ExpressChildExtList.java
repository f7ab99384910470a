/*
 * A Vector of ExpressChildExt elements coded as an ASN.1 SEQUENCE OF. encode writes the elements
 * in Vector order between encodeSequenceOf and endOf, decode appends elements until the decoder
 * reports the end, and print lists them comma-separated.
 */
package com.eltezo.asn.express;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Enumeration;
import java.util.Vector;

public class ExpressChildExtList extends Vector
	implements ASN1Type
{
  public ExpressChildExtList()
  {
  }

  /**
   * Adds the same element references as arg rather than copies, so a change to an element shows in
   * both lists. An element of any other type in arg throws ClassCastException at the cast.
   */
  public ExpressChildExtList(ExpressChildExtList arg)
  {
    Enumeration e = arg.elements();
    while (e.hasMoreElements())
      addElement((ExpressChildExt)e.nextElement());
  }

  public void encode(ASN1Encoder enc)
	 throws ASN1Exception
  {
    int seq_of_nr = enc.encodeSequenceOf();
    Enumeration e = elements();
    while (e.hasMoreElements()) {
      ((ExpressChildExt)e.nextElement()).encode(enc);
    }
    enc.endOf(seq_of_nr);
  }

  public void decode(ASN1Decoder dec)
	 throws ASN1Exception
  {
    int seq_of_nr = dec.decodeSequenceOf();
    // endOf doubles as the loop test. Decoded elements are appended after any already in the list,
    // which is not cleared first.
    while (!dec.endOf(seq_of_nr)) {
      ExpressChildExt tmp = new ExpressChildExt();
      tmp.decode(dec);
      addElement(tmp);
    }
  }

  public void print(PrintStream os, int indent)
  {
    boolean nonePrinted = true;
    os.println("{ -- SEQUENCE OF --");
    Enumeration e = elements();
    while (e.hasMoreElements()) {
      // A comma and newline go before every element except the first, and a plain newline follows
      // the last. An empty list prints only the header line and the closing brace.
      if (!nonePrinted) {
        os.println(',');
      }
      nonePrinted = false;
      int ii = 0;
      while (ii < indent + 2) {
        os.print(' ');
        ii++;
      }
      ((ExpressChildExt)e.nextElement()).print(os, indent + 2);
      if (!e.hasMoreElements())
        os.println();
    }
    int ii = 0;
    while (ii < indent) {
      os.print(' ');
      ii++;
    }
    os.print('}');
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
