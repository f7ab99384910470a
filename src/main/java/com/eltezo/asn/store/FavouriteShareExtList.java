/*
 * Keeps FavouriteShareExt records in a Vector and carries them as an ASN.1 SEQUENCE OF. encode
 * writes each element in list order. decode reads elements until the decoder reports the end of
 * the sequence. print lists the elements, comma-separated, inside braces, and toString captures
 * that output.
 */
package com.eltezo.asn.store;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;

public class FavouriteShareExtList
  extends java.util.Vector
  implements com.ibm.asn1.ASN1Type
{
  public FavouriteShareExtList() {}

  /**
   * Copies references only: the new list holds the same element objects as arg, so a change to one
   * element shows through both lists.
   */
  public FavouriteShareExtList(FavouriteShareExtList arg)
  {
    for (java.util.Enumeration e = arg.elements(); e.hasMoreElements(); )
      addElement((FavouriteShareExt)e.nextElement());
  }

  public void encode(ASN1Encoder enc) throws ASN1Exception
  {
    int seq_of_nr = enc.encodeSequenceOf();
    for (java.util.Enumeration e = elements(); e.hasMoreElements(); )
      ((FavouriteShareExt)e.nextElement()).encode(enc);
    enc.endOf(seq_of_nr);
  }

  public void decode(ASN1Decoder dec) throws ASN1Exception
  {
    int seq_of_nr = dec.decodeSequenceOf();
    // Each decoded element is appended after any already in the list, so reusing a list mixes old
    // and new entries. An empty sequence adds nothing.
    for ( ; !dec.endOf(seq_of_nr); )
    {
      FavouriteShareExt tmp = new FavouriteShareExt();
      tmp.decode(dec);
      addElement(tmp);
    }
  }

  public void print(java.io.PrintStream os, int indent)
  {
    boolean nonePrinted = true;
    os.println("{ -- SEQUENCE OF --");
    for (java.util.Enumeration e = elements(); e.hasMoreElements(); )
    {
      if (!nonePrinted) os.println(',');
      nonePrinted = false;
      for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
      ((FavouriteShareExt)e.nextElement()).print(os, indent + 2);
      if (!e.hasMoreElements()) os.println();
    }
    for (int ii = 0; ii < indent; ii++) os.print(' ');
    os.print('}');
  }

  public void print(java.io.PrintStream os)
  {
    print(os, 0);
  }

  public String toString()
  {
    java.io.ByteArrayOutputStream baos = new java.io.ByteArrayOutputStream();
    java.io.PrintStream ps = new java.io.PrintStream(baos);
    print(ps);
    ps.close();
    return baos.toString();
  }
}
