/*
 * Keeps EmployeeAuthorize records in a Vector and maps them to an ASN.1 SEQUENCE OF, encoding each
 * element in list order and decoding elements until the sequence ends. print lays the elements out
 * as comma-separated indented blocks, and toString returns that text.
 */
package com.eltezo.asn.user;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Enumeration;
import java.util.Vector;

/**
 * asn:   EmployeeAuthorizeList ::=
 *        SEQUENCE OF EmployeeAuthorize
 * java:  EmployeeAuthorizeList()
 */

public class
EmployeeAuthorizeList
  extends Vector
  implements ASN1Type
{
  public EmployeeAuthorizeList()
  {
    return;
  }

  /**
   * Elements are added by reference, so both lists share the same EmployeeAuthorize objects; any
   * element of another type in arg throws ClassCastException at the cast.
   */
  public EmployeeAuthorizeList(EmployeeAuthorizeList arg)
  {
    super();
    for (Enumeration e = arg.elements(); e.hasMoreElements(); ) addElement((EmployeeAuthorize) e.nextElement());
    return;
  }

  public void
  encode(ASN1Encoder enc)
    throws ASN1Exception
  {
    int seq_of_nr = 0;
    seq_of_nr = enc.encodeSequenceOf();
    // Every element must be an EmployeeAuthorize or the cast throws partway through encoding.
    for (Enumeration e = elements(); e.hasMoreElements(); )((EmployeeAuthorize)e.nextElement()).encode(enc);
    enc.endOf(seq_of_nr);
    return;
  }

  public void
  decode(ASN1Decoder dec)
    throws ASN1Exception
  {
    int seq_of_nr = 0;
    seq_of_nr = dec.decodeSequenceOf();
    // endOf is tested before each element, so an empty SEQUENCE OF adds nothing; decoded items are
    // appended after whatever the list already holds.
    while (!dec.endOf(seq_of_nr))
    {
      EmployeeAuthorize tmp = new EmployeeAuthorize();
      tmp.decode(dec);
      addElement(tmp);
    }
    return;
  }

  public void
  print(PrintStream os, int indent)
  {
    // nonePrinted places ',' before every element but the first and a newline after the last; two
    // elements print the header line, element one, ',', element two, a newline, then '}', while an
    // empty list prints only the header line and '}'.
    boolean nonePrinted = true;
    os.println("{ -- SEQUENCE OF --");
    for (Enumeration e = elements(); e.hasMoreElements(); )
    {
      if (!nonePrinted) os.println(',');
      nonePrinted = false;
      for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
      ((EmployeeAuthorize)e.nextElement()).print(os, indent + 2);
      if (!e.hasMoreElements()) os.println();
    }
    for (int ii = 0; ii < indent; ii++) os.print(' ');
    os.print('}');
    return;
  }

  public void
  print(PrintStream os)
  {
    print(os, 0);
    return;
  }

  public String
  toString()
  {
    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    PrintStream ps = new PrintStream(baos);
    print(ps);
    ps.close();
    return baos.toString();
  }
}
