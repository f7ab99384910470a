/*
 * Wraps a single employee number in a one-member ASN.1 SEQUENCE, with print and toString giving a
 * braced, indented text form.
 */
package com.eltezo.asn.user;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

public class EmployeeHdr implements ASN1Type {


  public BigInteger iEmployee;


  /**
   * iEmployee starts null and must be set before print, which calls toString on it.
   */
  public EmployeeHdr() {}


  public EmployeeHdr(EmployeeHdr arg) {

    iEmployee = arg.iEmployee;
  }


  public void encode(ASN1Encoder enc)
    throws ASN1Exception {
    int seq_nr = enc.encodeSequence();

    enc.encodeInteger(iEmployee);

    enc.endOf(seq_nr);
  }


  public void decode(ASN1Decoder dec)
    throws ASN1Exception {
    int seq_nr = dec.decodeSequence();

    // The integer is read straight after the sequence opens, matching encode, which writes nothing
    // else.
    this.iEmployee = dec.decodeInteger();

    dec.endOf(seq_nr);
  }


  public void print(PrintStream os, int indent) {
    os.println("{ -- SEQUENCE --");
    int ii;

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
   * The stream is closed before the buffer is read so that all printed text is flushed into it.
   */
  public String toString() {
    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    PrintStream ps = new PrintStream(baos);
    this.print(ps);
    ps.close();
    return baos.toString();
  }
}
