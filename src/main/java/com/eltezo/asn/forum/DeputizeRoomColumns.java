/*
 * Carries one ASN.1 ENUMERATED value as a plain int, with IUSER and INAME as the two named
 * choices. encode and decode pass the int straight through the encoder and decoder. print writes
 * the bare number and ignores indent.
 */
package com.eltezo.asn.forum;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

public class DeputizeRoomColumns
  implements 
   com.ibm.asn1.ASN1Type
 {
  /**
   * value stays 0 here, which matches neither IUSER (1) nor INAME (2), until a constant is
   * assigned or decoded.
   */
  public DeputizeRoomColumns() { }
  public DeputizeRoomColumns(
    int arg
    ) {
    this.value = arg;
  }

  public DeputizeRoomColumns(DeputizeRoomColumns arg) {
    this.value = arg.value;
  }

  public int value;
  public final static int IUSER = 1;
  public final static int INAME = 2;

  public void encode (ASN1Encoder enc) throws ASN1Exception {
    enc.encodeEnumeration(value);
  }

  public void decode (ASN1Decoder dec) throws ASN1Exception {
    // Whatever integer the decoder returns is stored as it is.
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
