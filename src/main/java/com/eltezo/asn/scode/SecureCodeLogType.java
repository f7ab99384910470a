/*
 * Wraps one int that is written and read as an ASN.1 ENUMERATED, with five named codes from 1 to
 * 5. The constructors set the value directly or copy it from another instance.
 */
package com.eltezo.asn.scode;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

public class SecureCodeLogType implements ASN1Type {
  public static final int IDELIVER = 1;
  public static final int IRECEIPT = 2;
  public static final int IDISCARD = 3;
  public static final int IRESTORE = 4;
  public static final int ITRANSFER = 5;
  /**
   * Defaults to 0, which is not one of the named codes. decode stores whatever number arrives
   * without checking it against them.
   */
  public int value;

  public SecureCodeLogType () {
  }

  public SecureCodeLogType (int arg) {
    this.value = arg;
    return;
  }

  public SecureCodeLogType (SecureCodeLogType arg) {
    this.value = arg.value;
    return;
  }

  public void encode (ASN1Encoder enc) throws ASN1Exception {
    enc.encodeEnumeration(this.value);
    return;
  }

  public void decode (ASN1Decoder dec) throws ASN1Exception {
    this.value = dec.decodeEnumeration();
    return;
  }

  /**
   * Prints only the number and ignores indent, since the value fits on the caller's line.
   */
  public void print (java.io.PrintStream os, int indent) {
    os.print(this.value);
    return;
  }

  public void print (java.io.PrintStream os) {
    print(os, 0);
    return;
  }

  public String toString () { 
    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    PrintStream ps = new PrintStream(baos);
    print(ps);
    ps.close();
    return baos.toString();
  }

}
