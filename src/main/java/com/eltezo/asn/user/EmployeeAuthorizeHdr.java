/*
 * Pairs two arbitrary-size integers and encodes or decodes them as an ASN.1 SEQUENCE of two
 * INTEGERs in the fixed order iBrand, then iAuthorize; print writes them as indented text, and
 * toString returns that text.
 */
package com.eltezo.asn.user;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

/**
 * asn:   EmployeeAuthorizeHdr ::= SEQUENCE
 *        { iBrand INTEGER,
 *               iAuthorize INTEGER }
 * java:  EmployeeAuthorizeHdr()
 */

public class
EmployeeAuthorizeHdr
  implements ASN1Type
{
  public BigInteger iBrand;
  public BigInteger iAuthorize;

  /**
   * Leaves both integers null, so they must be set or decoded before print, which calls toString
   * on each.
   */
  public EmployeeAuthorizeHdr()
  {
    return;
  }

  /**
   * Shares the two BigInteger references; because BigInteger is immutable, neither copy can change
   * the other's values.
   */
  public EmployeeAuthorizeHdr(EmployeeAuthorizeHdr arg)
  {
    iBrand = arg.iBrand;
    iAuthorize = arg.iAuthorize;
    return;
  }

  public void
  encode(ASN1Encoder enc)
    throws ASN1Exception
  {
    int seq_nr = 0;
    seq_nr = enc.encodeSequence();
    enc.encodeInteger(iBrand);
    enc.encodeInteger(iAuthorize);
    enc.endOf(seq_nr);
    return;
  }

  public void
  decode(ASN1Decoder dec)
    throws ASN1Exception
  {
    int seq_nr = 0;
    seq_nr = dec.decodeSequence();
    // Both members are required, so they are read in order with no presence check, unlike the
    // tagged condition types.
    iBrand = dec.decodeInteger();
    iAuthorize = dec.decodeInteger();
    dec.endOf(seq_nr);
    return;
  }

  public void
  print(PrintStream os, int indent)
  {
    // At indent 2 the fields start four spaces in and the closing brace two spaces in, with no
    // newline after it.
    os.println("{ -- SEQUENCE --");
    for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
    os.print("iBrand = ");
    os.print(iBrand.toString());
    os.println(',');
    for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
    os.print("iAuthorize = ");
    os.print(iAuthorize.toString());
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
