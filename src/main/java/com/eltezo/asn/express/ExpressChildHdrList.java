/*
 * Keeps ExpressChildHdr elements in a Vector and codes them as an ASN.1 SEQUENCE OF, one element
 * at a time in list order. decode adds each element it reads to the end, and print writes the
 * elements comma-separated at one deeper indent.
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

public class ExpressChildHdrList extends Vector
	implements ASN1Type
{
  public ExpressChildHdrList()
  {
  }

  /**
   * Shares element references with arg instead of copying them. Any element that is not an
   * ExpressChildHdr throws ClassCastException during the cast.
   */
  public ExpressChildHdrList(ExpressChildHdrList arg)
  {
    Enumeration e = arg.elements();
    while (e.hasMoreElements())
      addElement((ExpressChildHdr)e.nextElement());
  }

  public void encode(ASN1Encoder enc)
	 throws ASN1Exception
  {
    int seq_of_nr = enc.encodeSequenceOf();
    Enumeration e = elements();
    while (e.hasMoreElements()) {
      ((ExpressChildHdr)e.nextElement()).encode(enc);
    }
    enc.endOf(seq_of_nr);
  }

  public void decode(ASN1Decoder dec)
	 throws ASN1Exception
  {
    int seq_of_nr = dec.decodeSequenceOf();
    // The loop stops only when endOf reports that the SEQUENCE OF is closed. Existing entries
    // stay, so decoding into a non-empty list yields the old entries followed by the new ones.
    while (!dec.endOf(seq_of_nr)) {
      ExpressChildHdr tmp = new ExpressChildHdr();
      tmp.decode(dec);
      addElement(tmp);
    }
  }

  public void print(PrintStream os, int indent)
  {
    boolean nonePrinted = true;
    os.println("{ -- SEQUENCE OF --");
    Enumeration e = elements();
    // Separators are written only before elements after the first, so no trailing comma appears.
    // An empty list prints just the header and the closing brace.
    while (e.hasMoreElements()) {
      if (!nonePrinted) {
        os.println(',');
      }
      nonePrinted = false;
      int ii = 0;
      while (ii < indent + 2) {
        os.print(' ');
        ii++;
      }
      ((ExpressChildHdr)e.nextElement()).print(os, indent + 2);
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
