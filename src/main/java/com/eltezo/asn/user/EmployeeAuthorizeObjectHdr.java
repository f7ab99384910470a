/*
 * Carries three integers, brand, authorization and employee, as an ASN.1 SEQUENCE in that fixed
 * order. decode reads them back by position, so changing the order of the encode calls without the
 * decode calls, or the reverse, would swap values on the wire. print and toString give an indented
 * text view.
 */
package com.eltezo.asn.user;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

public class EmployeeAuthorizeObjectHdr implements ASN1Type {


  public BigInteger iBrand;
  public BigInteger iAuthorize;
  public BigInteger iEmployee;


  /**
   * Leaves all three fields null. They must be set before print, which calls toString on each of
   * them.
   */
  public EmployeeAuthorizeObjectHdr() {}


  public EmployeeAuthorizeObjectHdr(EmployeeAuthorizeObjectHdr arg) {

    iBrand = arg.iBrand;

    iAuthorize = arg.iAuthorize;

    iEmployee = arg.iEmployee;
  }


  public void encode(ASN1Encoder enc)
    throws ASN1Exception {
    int seq_nr = enc.encodeSequence();

    enc.encodeInteger(iBrand);

    enc.encodeInteger(iAuthorize);

    enc.encodeInteger(iEmployee);

    enc.endOf(seq_nr);
  }


  public void decode(ASN1Decoder dec)
    throws ASN1Exception {
    int seq_nr = dec.decodeSequence();

    this.iBrand = dec.decodeInteger();

    this.iAuthorize = dec.decodeInteger();

    this.iEmployee = dec.decodeInteger();

    dec.endOf(seq_nr);
  }


  public void print(PrintStream os, int indent) {
    os.println("{ -- SEQUENCE --");
    int ii;

    for (ii = 0; ii < indent + 2; ii++)
      os.print(' ');
    os.print("iBrand = ");
    os.print(iBrand.toString());
    os.println(',');

    for (ii = 0; ii < indent + 2; ii++)
      os.print(' ');
    os.print("iAuthorize = ");
    os.print(iAuthorize.toString());
    os.println(',');

    for (ii = 0; ii < indent + 2; ii++)
      os.print(' ');
    os.print("iEmployee = ");
    os.print(iEmployee.toString());
    os.println();


    for (ii = 0; ii < indent; ii++)
      os.print(' ');
    os.print('}');
  }

  public void print(PrintStream os) {
    this.print(os, 0);
  }

  /**
   * Renders print's output into memory. Closing the PrintStream flushes it before the bytes become
   * a String in the platform default charset.
   */
  public String toString() {
    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    PrintStream ps = new PrintStream(baos);
    this.print(ps);
    ps.close();
    return baos.toString();
  }
}
