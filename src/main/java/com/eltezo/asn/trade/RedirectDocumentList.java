/*
 * Holds an ordered, growable list of RedirectDocument values and carries it as an ASN.1 SEQUENCE
 * OF. Elements are encoded in list order. On decode, each element is read into a freshly built
 * RedirectDocument and appended until the decoder's endOf check succeeds. print and toString give
 * an indented text dump.
 */
package com.eltezo.asn.trade;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.PrintStream;
import java.util.Enumeration;

public class RedirectDocumentList
  extends java.util.Vector
  implements ASN1Type
{
  public RedirectDocumentList()
  { super(); }

  /**
   * The copy holds the very same RedirectDocument objects as arg, not copies of them.
   */
  public RedirectDocumentList(final RedirectDocumentList arg)
  {
    super();
    for (Enumeration e = arg.elements(); e.hasMoreElements();)
      addElement((RedirectDocument)e.nextElement());
  }

  public void encode(final ASN1Encoder pEncoder)
    throws ASN1Exception
  {
    int seq_of_nr = pEncoder.encodeSequenceOf();
    for (Enumeration e = elements(); e.hasMoreElements();)
      ((RedirectDocument)e.nextElement()).encode(pEncoder);
    pEncoder.endOf(seq_of_nr);
  }

  public void decode(final ASN1Decoder pDecoder)
    throws ASN1Exception
  {
    int seq_of_nr = pDecoder.decodeSequenceOf();
    // The end is checked before each element, so an empty SEQUENCE OF adds nothing and never
    // constructs a RedirectDocument.
    while (!pDecoder.endOf(seq_of_nr))
    {
      RedirectDocument tmp = new RedirectDocument();
      tmp.decode(pDecoder);
      addElement(tmp);
    }
  }

  /**
   * For two elements at indent 0 the output is the header line, then two spaces, the first
   * element, a comma and newline, two spaces, the second element, a newline, and a closing brace.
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

      ((RedirectDocument)e.nextElement()).print(os, indent + 2);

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
