/*
 * A Vector of MerchandiseHdr entries converted to and from an ASN.1 SEQUENCE OF. encode writes
 * each element in Vector order, and decode appends one new element per entry until the sequence
 * ends.
 */
package com.eltezo.asn.merchandise;

public class MerchandiseHdrList extends java.util.Vector implements com.ibm.asn1.ASN1Type
{
  public MerchandiseHdrList ()
  {
  }

  /**
   * Shares element references with arg rather than copying them. The cast throws
   * ClassCastException if arg holds another type.
   */
  public MerchandiseHdrList (MerchandiseHdrList arg)
  {
    java.util.Enumeration e = arg.elements();

    while (e.hasMoreElements())
      addElement((MerchandiseHdr)e.nextElement());
  }

  public void encode(com.ibm.asn1.ASN1Encoder enc) throws com.ibm.asn1.ASN1Exception
  {
    int seq_of_nr;

    seq_of_nr = enc.encodeSequenceOf();

    for (java.util.Enumeration e = elements(); e.hasMoreElements(); )
      ((MerchandiseHdr)e.nextElement()).encode(enc);

   enc.endOf(seq_of_nr);
  }

  public void decode(com.ibm.asn1.ASN1Decoder dec) throws com.ibm.asn1.ASN1Exception
  {
    int seq_of_nr;

    seq_of_nr = dec.decodeSequenceOf();

    while (!dec.endOf(seq_of_nr))
    {
        MerchandiseHdr tmp = new MerchandiseHdr();

        tmp.decode(dec);

        addElement(tmp);
    }
  }

  /**
   * The for-update clears nonePrinted after the first pass, so "," plus a newline goes before
   * every element but the first, and a plain newline follows the last. Two elements print as
   * header, element, ",", element, newline, "}". An empty list prints only the header line and the
   * indented brace.
   */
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

      ((MerchandiseHdr)e.nextElement()).print(os, indent+2);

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
