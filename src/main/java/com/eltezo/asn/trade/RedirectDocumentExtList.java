/*
 * Holds an ordered, growable list of RedirectDocumentExt values and moves it to and from an ASN.1
 * SEQUENCE OF. encode writes each element in list order between encodeSequenceOf and endOf. decode
 * appends elements until the decoder reports the end. toString renders the list through print.
 */
package com.eltezo.asn.trade;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.PrintStream;
import java.util.Enumeration;

public class RedirectDocumentExtList
  extends java.util.Vector
  implements ASN1Type
{
  public RedirectDocumentExtList()
  { super(); }

  /**
   * Copies only the list itself: the new list holds the same element objects as arg, so a change
   * made to an element through one list shows in the other.
   */
  public RedirectDocumentExtList(final RedirectDocumentExtList arg)
  {
    super();
    for (Enumeration e = arg.elements(); e.hasMoreElements();)
      addElement((RedirectDocumentExt)e.nextElement());
  }

  public void encode(final ASN1Encoder pEncoder)
    throws ASN1Exception
  {
    int seq_of_nr = pEncoder.encodeSequenceOf();
    for (Enumeration e = elements(); e.hasMoreElements();)
      ((RedirectDocumentExt)e.nextElement()).encode(pEncoder);
    pEncoder.endOf(seq_of_nr);
  }

  public void decode(final ASN1Decoder pDecoder)
    throws ASN1Exception
  {
    int seq_of_nr = pDecoder.decodeSequenceOf();
    // Decoding appends, so any elements already in the list stay ahead of the decoded ones, and an
    // empty SEQUENCE OF leaves the list unchanged.
    while (!pDecoder.endOf(seq_of_nr))
    {
      RedirectDocumentExt tmp = new RedirectDocumentExt();
      tmp.decode(pDecoder);
      addElement(tmp);
    }
  }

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

      ((RedirectDocumentExt)e.nextElement()).print(os, indent + 2);

      // The line after the last element is ended here, so the closing brace always starts on a
      // fresh line.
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
