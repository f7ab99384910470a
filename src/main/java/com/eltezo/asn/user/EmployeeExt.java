/*
 * Pairs an Employee with a User acting as employer and encodes both inside one ASN.1 SEQUENCE,
 * employee first. The no-arg constructor builds both parts so that decode can fill them in place.
 * The copy constructor builds new parts from the source's.
 */
package com.eltezo.asn.user;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

public class EmployeeExt implements ASN1Type {


  public Employee employee;
  public User employer;


  public EmployeeExt() {
    employee = new Employee();
    employer = new User();
  }


  public EmployeeExt(EmployeeExt arg) {

    employee = new Employee(arg.employee);

    employer = new User(arg.employer);
  }


  public void encode(ASN1Encoder enc)
    throws ASN1Exception {
    int seq_nr = enc.encodeSequence();

    employee.encode(enc);

    employer.encode(enc);

    enc.endOf(seq_nr);
  }


  public void decode(ASN1Decoder dec)
    throws ASN1Exception {
    int seq_nr = dec.decodeSequence();

    // The order must mirror encode: the employee comes first on the wire, then the employer.
    employee.decode(dec);

    employer.decode(dec);

    dec.endOf(seq_nr);
  }


  public void print(PrintStream os, int indent) {
    os.println("{ -- SEQUENCE --");
    int ii;

    for (ii = 0; ii < indent + 2; ii++)
      os.print(' ');
    os.print("employee = ");
    // Nested values are printed two spaces deeper, so their closing braces line up with the field
    // names.
    employee.print(os,indent+2);
    os.println(',');

    for (ii = 0; ii < indent + 2; ii++)
      os.print(' ');
    os.print("employer = ");
    employer.print(os,indent+2);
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
