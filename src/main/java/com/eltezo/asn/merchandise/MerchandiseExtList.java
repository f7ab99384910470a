/*
 * A Vector of MerchandiseExt entries that encodes as an ASN.1 SEQUENCE OF, with each element
 * encoding itself in turn. It decodes by appending elements until the decoder reports the end of
 * the sequence.
 */
package com.eltezo.asn.merchandise;

public class MerchandiseExtList extends java.util.Vector implements com.ibm.asn1.ASN1Type
{
  public MerchandiseExtList ()
  {
  }

  /**
   * Adds the same element references as arg rather than copies, so edits to an element show in
   * both lists. An element in arg of another type throws ClassCastException at the cast.
   */
  public MerchandiseExtList (MerchandiseExtList arg)
  {
    java.util.Enumeration e = arg.elements();

    while (e.hasMoreElements())
      addElement((MerchandiseExt)e.nextElement());
  }

  public void encode(com.ibm.asn1.ASN1Encoder enc) throws com.ibm.asn1.ASN1Exception
  {
    int seq_of_nr;

    seq_of_nr = enc.encodeSequenceOf();

    for (java.util.Enumeration e = elements(); e.hasMoreElements(); )
      ((MerchandiseExt)e.nextElement()).encode(enc);

   enc.endOf(seq_of_nr);
  }

  public void decode(com.ibm.asn1.ASN1Decoder dec) throws com.ibm.asn1.ASN1Exception
  {
    int seq_of_nr;

    seq_of_nr = dec.decodeSequenceOf();

    // endOf is polled before each element. Decoded elements are appended after any already held,
    // so decoding into a non-empty list keeps the old entries.
    while (!dec.endOf(seq_of_nr))
    {
        MerchandiseExt tmp = new MerchandiseExt();

        tmp.decode(dec);

        addElement(tmp);
    }
  }

  public void print(java.io.PrintStream os, int indent)
  {
    boolean nonePrinted = true;

    os.println("{ -- SEQUENCE OF --");

    for (java.util.Enumeration e = elements(); e.hasMoreElements(); nonePrinted = false)
    {
      if (nonePrinted == false)
         os.println(',');

      for (int ii = 0; ii < indent + 2; ii++)
        os.print(' ');

      ((MerchandiseExt)e.nextElement()).print(os, indent+2);

      if (!e.hasMoreElements())
        os.println();
    }

    for (int ii = 0; ii < indent; ii++)
      os.print(' ');

    os.print('}');
  }

  public void print(java.io.PrintStream os)
  {
    print(os,0);
  }


  public String toString()
  {
    java.io.ByteArrayOutputStream baos;
    java.io.PrintStream ps;

    baos = new java.io.ByteArrayOutputStream();
    ps   = new java.io.PrintStream(baos);

    print(ps);
    ps.close();

    return baos.toString();
  }

}
