/*
 * Holds a list of ForumReport values on top of Vector and maps it to an ASN.1 SEQUENCE OF. encode
 * writes the elements in list order, decode appends the elements it reads until the sequence ends,
 * and print joins their text with commas.
 */
package com.eltezo.asn.forum;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.PrintStream;
import java.util.Enumeration;
import java.util.Vector;

public class ForumReportList extends Vector implements ASN1Type
{
  public ForumReportList()
  {

  }


  /**
   * The copy is shallow: the same ForumReport objects are added, and the cast fails for any
   * element of another type.
   */
  public ForumReportList(ForumReportList arg)
  {

    for (Enumeration e = arg.elements(); e.hasMoreElements();)
    {
      this.addElement((ForumReport)e.nextElement());
    } // for (Enumeration e = arg.elements(); ...

  }


  public void encode(ASN1Encoder enc) throws ASN1Exception
  {

    int seq_of_nr = enc.encodeSequenceOf();

    for (Enumeration e = elements(); e.hasMoreElements();)
    {
      ((ForumReport)e.nextElement()).encode(enc);
    } // for (Enumeration e = elements(); ...

    enc.endOf(seq_of_nr);

  }


  public void decode(ASN1Decoder dec) throws ASN1Exception
  {

    int seq_of_nr = dec.decodeSequenceOf();

    // Elements are read until endOf returns true, and each one is appended after any elements
    // already in the list.
    while (! dec.endOf(seq_of_nr))
    {
      ForumReport tmp = new ForumReport();
      tmp.decode(dec);
      this.addElement(tmp);
    }

  }


  /**
   * With two elements at indent 0 the output is the opener line, two spaces plus the first item
   * and a comma, two spaces plus the second, then "}". An empty list prints only the opener and
   * "}".
   */
  public void print(PrintStream os, int indent)
  {
    boolean nonePrinted = true;

    os.println("{ -- SEQUENCE OF --");

    for (Enumeration e = elements(); e.hasMoreElements();)
    {

      if (! nonePrinted)
      {
        os.println(',');
      }
      nonePrinted = false;

      for (int ii = 0; ii < indent + 2; ii++)
      {
        os.print(' ');
      }

      ((ForumReport)e.nextElement()).print(os, indent + 2);

      if (! e.hasMoreElements())
      {
        os.println();
      }

    } // for (Enumeration e = elements(); ...

    for (int ii = 0; ii < indent; ii++)
    {
      os.print(' ');
    }

    os.print('}');

  }

  public void print(PrintStream os)
  {
    print(os, 0);
  }

  public String toString()
  {
    java.io.ByteArrayOutputStream baos =
      new java.io.ByteArrayOutputStream();
    PrintStream ps = new PrintStream(baos);
    print(ps);
    ps.close();
    return baos.toString();
  }
}
