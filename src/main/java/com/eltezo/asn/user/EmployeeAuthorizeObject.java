/*
 * Joins a header object and an XDate into one ASN.1 SEQUENCE, encoding and decoding them in that
 * fixed order between the opening call and endOf. print renders both at indent + 2, and toString
 * returns that text.
 */
package com.eltezo.asn.user;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.common.XDate;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

/**
 * asn:   EmployeeAuthorizeObject ::= SEQUENCE
 *        { header EmployeeAuthorizeObjectHdr,
 *        iCTime XDate  }
 * java:  EmployeeAuthorizeObject()
 */

public class
EmployeeAuthorizeObject
  implements ASN1Type
{
  public EmployeeAuthorizeObjectHdr header;
  public XDate iCTime;

  /**
   * Both members are created here because decode fills the existing instances rather than making
   * new ones.
   */
  public EmployeeAuthorizeObject()
  {
    header = new EmployeeAuthorizeObjectHdr();
    iCTime = new XDate();
    return;
  }

  /**
   * Each member goes through its own copy constructor, so arg must have both set.
   */
  public EmployeeAuthorizeObject(EmployeeAuthorizeObject arg)
  {
    header = new EmployeeAuthorizeObjectHdr(arg.header);
    iCTime = new XDate(arg.iCTime);
    return;
  }

  public void
  encode(ASN1Encoder enc)
    throws ASN1Exception
  {
    int seq_nr = 0;
    seq_nr = enc.encodeSequence();
    header.encode(enc);
    iCTime.encode(enc);
    enc.endOf(seq_nr);
    return;
  }

  public void
  decode(ASN1Decoder dec)
    throws ASN1Exception
  {
    int seq_nr = 0;
    seq_nr = dec.decodeSequence();
    // header must be read first, since members are consumed in the order encode wrote them.
    header.decode(dec);
    iCTime.decode(dec);
    dec.endOf(seq_nr);
    return;
  }

  public void
  print(PrintStream os, int indent)
  {
    os.println("{ -- SEQUENCE --");
    for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
    os.print("header = ");
    header.print(os, indent + 2);
    os.println(',');
    for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
    os.print("iCTime = ");
    iCTime.print(os, indent + 2);
    os.println();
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
