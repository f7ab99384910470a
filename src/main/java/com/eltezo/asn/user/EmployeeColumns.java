/*
 * Wraps one int used as an ASN.1 ENUMERATED value and encodes or decodes just that number. Its
 * named constants run from 1 to 7, one per employee column.
 */
package com.eltezo.asn.user;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

public class EmployeeColumns implements ASN1Type {


  public static final int IDESC = 7;
  public static final int IEMPLOYEE = 1;
  public static final int IEMPLOYER = 2;
  public static final int IMOBILE = 5;
  public static final int INAME = 3;
  public static final int IPASSWORD = 4;
  public static final int ITEAM = 6;
  public int value;


  /**
   * Leaves value at 0, which matches none of the constants.
   */
  public EmployeeColumns() {}


  public EmployeeColumns(int arg) {
    value = arg;
  }


  public EmployeeColumns(EmployeeColumns arg) {

    value = arg.value;
  }


  public void encode(ASN1Encoder enc)
    throws ASN1Exception {

    // The value is written as is; nothing checks it against the constants.
    enc.encodeEnumeration(value);
  }


  public void decode(ASN1Decoder dec)
    throws ASN1Exception {

    value = dec.decodeEnumeration();
  }


  public void print(PrintStream os, int indent) {

    // Prints the bare number and ignores indent.
    os.print(this.value);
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
