/*
 * Holds an ordered list of EmployeeExt records and maps it to an ASN.1 SEQUENCE OF, following the
 * same copy, encode, decode and print pattern as EmployeeAuthorizeObjectList. encode writes each
 * element in order, and decode appends new elements until the decoder signals the end.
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

public class EmployeeExtList extends Vector implements ASN1Type {


  public EmployeeExtList() {}


  /**
   * The new list shares its EmployeeExt objects with the source, so a change to a record through
   * one list shows through the other.
   */
  public EmployeeExtList(EmployeeExtList arg) {
    Enumeration e = arg.elements();
    while (e.hasMoreElements())
      this.addElement((EmployeeExt)e.nextElement());
  }


  public void encode(ASN1Encoder enc)
    throws ASN1Exception {
    int seq_of_nr = enc.encodeSequenceOf();
    Enumeration e = this.elements();
    while (e.hasMoreElements())
      ((EmployeeExt)e.nextElement()).encode(enc);
    enc.endOf(seq_of_nr);
  }


  public void decode(ASN1Decoder dec)
    throws ASN1Exception {
    int seq_of_nr = dec.decodeSequenceOf();
    while (!dec.endOf(seq_of_nr)) {
      // Each element gets its own EmployeeExt, whose constructor already supplies the employee and
      // employer parts that decode fills.
      EmployeeExt tmp = new EmployeeExt();
      tmp.decode(dec);
      this.addElement(tmp);
    }
  }


  public void print(PrintStream os, int indent) {
    boolean nonePrinted = true;
    os.println("{ -- SEQUENCE OF --");
    Enumeration e = this.elements();
    while (e.hasMoreElements()) {
      if (!nonePrinted)
        os.println(',');
      nonePrinted = false;
      int ii;
      for (ii = 0; ii < indent + 2; ii++)
        os.print(' ');
      ((EmployeeExt)e.nextElement()).print(os,indent+2);
      if (!e.hasMoreElements())
        os.println();
    }

    int ii;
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
