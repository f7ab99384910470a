/*
 * Holds an ordered, growable list of RefCatalogueExt values and carries it as an ASN.1 SEQUENCE
 * OF, keeping the same element order in both directions. Decoding builds a fresh RefCatalogueExt
 * per element and appends it. print indents each element two spaces past the caller's indent, and
 * toString captures that output as a string.
 */
package com.eltezo.asn.trade;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.PrintStream;
import java.util.Enumeration;

public class RefCatalogueExtList
  extends java.util.Vector
  implements ASN1Type
{
  public RefCatalogueExtList()
  { super(); }

  /**
   * The new list refers to the same RefCatalogueExt objects as arg, so the elements are not
   * duplicated.
   */
  public RefCatalogueExtList(final RefCatalogueExtList arg)
  {
    super();
    for (Enumeration e = arg.elements(); e.hasMoreElements();)
      addElement((RefCatalogueExt)e.nextElement());
  }

  public void encode(final ASN1Encoder pEncoder)
    throws ASN1Exception
  {
    int seq_of_nr = pEncoder.encodeSequenceOf();
    for (Enumeration e = elements(); e.hasMoreElements();)
      ((RefCatalogueExt)e.nextElement()).encode(pEncoder);
    pEncoder.endOf(seq_of_nr);
  }

  public void decode(final ASN1Decoder pDecoder)
    throws ASN1Exception
  {
    int seq_of_nr = pDecoder.decodeSequenceOf();
    // Elements are appended after any the list already holds, and the loop ends at the sequence
    // end that endOf detects, whatever the element count.
    while (!pDecoder.endOf(seq_of_nr))
    {
      RefCatalogueExt tmp = new RefCatalogueExt();
      tmp.decode(pDecoder);
      addElement(tmp);
    }
  }

  /**
   * A comma and newline go before every element but the first, so for one element at indent 0 the
   * output is the header line, two spaces, the element, a newline and a closing brace.
   */
  public void print(PrintStream os, int indent)
  {
    boolean nonePrinted = true;

    os.println("{ -- SEQUENCE OF --");
    for (Enumeration e = elements(); e.hasMoreElements();)
    {
      if (!nonePrinted) os.println(',');
      nonePrinted = false;

      for (int i = 0; i < indent + 2; i++)
        os.print(' ');

      ((RefCatalogueExt)e.nextElement()).print(os, indent + 2);

      if (!e.hasMoreElements()) os.println();
    }
    for (int i = 0; i < indent; i++)
      os.print(' ');
    os.print('}');
  }

  public void print(PrintStream os)
  { print(os, 0); }

  public String toString()
  {
    java.io.ByteArrayOutputStream baos = new java.io.ByteArrayOutputStream();
    PrintStream ps = new PrintStream(baos);
    print(ps);
    ps.close();
    return baos.toString();
  }

}
