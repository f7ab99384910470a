/*
 * Keeps DeputizeYearReport entries in the inherited Vector and encodes them as an ASN.1 SEQUENCE
 * OF, handing each element to its own encode, decode and print. The list adds only the framing
 * around the elements and the separators in its text form.
 */
package com.eltezo.asn.report;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Enumeration;
import java.util.Vector;

public class DeputizeYearReportList extends Vector implements ASN1Type
{
  public DeputizeYearReportList()
  {
  }

  /**
   * Copies references, not entries: both lists then hold the same DeputizeYearReport objects, and
   * an element of any other type throws ClassCastException.
   */
  public DeputizeYearReportList(DeputizeYearReportList arg)
  {
    Enumeration              e;

    e                        = arg.elements();
    while (e.hasMoreElements())
    {
      addElement((DeputizeYearReport)e.nextElement());
    }
  }

  public void encode(ASN1Encoder enc) throws ASN1Exception
  {
    Enumeration              e;
    int                      seq_of_nr;

    seq_of_nr                = enc.encodeSequenceOf();
    e                        = elements();
    while (e.hasMoreElements())
    {
      ((DeputizeYearReport)e.nextElement()).encode(enc);
    }
    enc.endOf(seq_of_nr);
  }

  /**
   * Appends decoded entries to whatever the list already holds, creating one DeputizeYearReport
   * per element until endOf reports the sequence is finished.
   */
  public void decode(ASN1Decoder dec) throws ASN1Exception
  {
    DeputizeYearReport       tmp;
    int                      seq_of_nr;

    seq_of_nr                = dec.decodeSequenceOf();
    while (!dec.endOf(seq_of_nr))
    {
      tmp                     = new DeputizeYearReport();
      tmp.decode(dec);
      addElement(tmp);
    }
  }

  /**
   * Elements are separated by a comma and newline and the last is followed by a bare newline; an
   * empty list prints only the header line and then '}' after indent spaces.
   */
  public void print(PrintStream os, int indent)
  {
    Enumeration              e;
    boolean                  nonePrinted = true;
    int                      ii;

    os.println("{ -- SEQUENCE OF --");

    e                        =elements();
    while (e.hasMoreElements())
    {
      if (!nonePrinted)
      {
        os.println(',');
      }
      nonePrinted            = false;
      for (ii=0; ii<indent+2; ii++) { os.print(' '); };
      ((DeputizeYearReport)e.nextElement()).print(os, indent+2);
      if (!e.hasMoreElements())
      {
        os.println();
      }
    }

    for (ii=0; ii<indent; ii++) { os.print(' '); };
    os.print('}');
  }

  public void print(PrintStream os)
  {
    print(os, 0);
  }

  public String toString()
  {
    ByteArrayOutputStream    baos;
    PrintStream              ps;

    baos                     = new ByteArrayOutputStream();
    ps                       = new PrintStream(baos);
    print(ps);
    ps.close();
    return(baos.toString());
  }
}
