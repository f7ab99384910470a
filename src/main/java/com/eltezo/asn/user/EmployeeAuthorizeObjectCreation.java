/*
 * Holds a brand number, an employee number and a list of authorization values, and turns them into
 * and out of an ASN.1 SEQUENCE whose members follow that order. encode and decode must walk the
 * fields in the same order, because the sequence carries no field names. print and toString render
 * the same fields as indented text.
 */
package com.eltezo.asn.user;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.common.XInt32List;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

public class EmployeeAuthorizeObjectCreation implements ASN1Type {


  public BigInteger iBrand;
  public BigInteger iEmployee;
  public XInt32List lstAuthorize;


  public EmployeeAuthorizeObjectCreation() {
    // The list is created up front because decode fills it in place rather than replacing it.
    lstAuthorize = new XInt32List();
  }


  public EmployeeAuthorizeObjectCreation(EmployeeAuthorizeObjectCreation arg) {

    iBrand = arg.iBrand;

    iEmployee = arg.iEmployee;

    // The integers are shared, which is enough since BigInteger is immutable. The list is rebuilt
    // through its own constructor so that edits to one object's list do not reach the other.
    lstAuthorize = new XInt32List(arg.lstAuthorize);
  }


  public void encode(ASN1Encoder enc)
    throws ASN1Exception {
    int seq_nr = enc.encodeSequence();

    enc.encodeInteger(iBrand);

    enc.encodeInteger(iEmployee);

    lstAuthorize.encode(enc);

    enc.endOf(seq_nr);
  }


  public void decode(ASN1Decoder dec)
    throws ASN1Exception {
    int seq_nr = dec.decodeSequence();

    this.iBrand = dec.decodeInteger();

    this.iEmployee = dec.decodeInteger();

    this.lstAuthorize.decode(dec);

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
    os.print("iEmployee = ");
    os.print(iEmployee.toString());
    os.println(',');

    for (ii = 0; ii < indent + 2; ii++)
      os.print(' ');
    os.print("lstAuthorize = ");
    lstAuthorize.print(os, indent + 2);
    os.println();


    for (ii = 0; ii < indent; ii++)
      os.print(' ');
    os.print('}');
  }

  public void print(PrintStream os) {
    this.print(os, 0);
  }

  public String toString() {
    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    PrintStream ps = new PrintStream(baos);
    this.print(ps);
    ps.close();
    return baos.toString();
  }
}
