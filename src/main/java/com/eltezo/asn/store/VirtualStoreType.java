/*
 * Wraps one ASN.1 ENUMERATED value as an ASN1Type: encode and decode move the int in value to and
 * from the wire, and print and toString render it as a plain decimal number.
 */
package com.eltezo.asn.store;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

public class VirtualStoreType implements ASN1Type {
  /**
   * These are the named enumeration values, but value is never checked against them, so decode
   * keeps whatever number arrives and the default constructor leaves 0.
   */
  public static final int INORMAL = 1;
  public static final int IGRACING = 2;
  public int value;

  public VirtualStoreType() {
  }

  public VirtualStoreType(int value) {
    this.value = value;
  }

  public VirtualStoreType(VirtualStoreType src) {
    value = src.value;
  }

  public void encode(ASN1Encoder enc) throws ASN1Exception {
    enc.encodeEnumeration(value);
  }

  public void decode(ASN1Decoder dec) throws ASN1Exception {
    value = dec.decodeEnumeration();
  }

  public void print(PrintStream os, int indent) {
    os.print(value);
  }

  public void print(PrintStream os) {
    print(os, 0);
  }

  public String toString() {
    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    PrintStream ps = new PrintStream(baos);
    print(ps);
    ps.close();
    return baos.toString();
  }
}
