/*
 * Wraps a single ASN.1 ENUMERATED value whose named numbers are the four constants 1 to 4. encode
 * and decode pass the int straight through, and print writes the bare number with no name.
 */
package com.eltezo.asn.file;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Type;

public class HyperTextCatalogueColumns implements ASN1Type {

  public static final int ITEXT = 1;
  public static final int ICATALOGUE = 2;
  public static final int IDESC = 3;
  public static final int IFILE = 4;

  /**
   * This is 0 after the no-argument constructor, which matches none of the constants. decode
   * stores whatever number it reads, so values outside 1..4 can appear.
   */
  public int value;

  public HyperTextCatalogueColumns() {
  }

  public HyperTextCatalogueColumns(
      int arg) {
    value = arg;
  }

  public HyperTextCatalogueColumns(
      HyperTextCatalogueColumns arg) {
    value = arg.value;
  }

  public void encode(ASN1Encoder enc)
      throws com.ibm.asn1.ASN1Exception {
    enc.encodeEnumeration(value);
  }

  public void decode(ASN1Decoder dec)
      throws com.ibm.asn1.ASN1Exception {
    value = dec.decodeEnumeration();
  }

  /**
   * indent is unused because the value always fits on one line.
   */
  public void print(java.io.PrintStream os, int indent) {
    os.print(value);
  }

  public void print(java.io.PrintStream os) {
    print(os,0);
  }

  public String toString() {
    java.io.ByteArrayOutputStream baos = new java.io.ByteArrayOutputStream();
    java.io.PrintStream ps = new java.io.PrintStream(baos);
    print(ps);
    ps.close();
    return baos.toString();
  }
}
