/*
 * Wraps one ASN.1 ENUMERATED value that names a praise column, with constants 1 to 4 for room,
 * topic, user and creation time. encode and decode pass value straight to the library, and print
 * writes the bare number.
 */
package com.eltezo.asn.chat;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

public class ChatPraiseColumns implements ASN1Type {

  /**
   * Leaves value at 0, which matches none of the constants.
   */
  public ChatPraiseColumns () {
  }

  public ChatPraiseColumns (int arg) {
    value = arg;
  }

  public ChatPraiseColumns (ChatPraiseColumns arg) {
    value = arg.value;
  }

  public void encode (ASN1Encoder enc) throws ASN1Exception {
    enc.encodeEnumeration(value);
  }

  public void decode (ASN1Decoder dec) throws ASN1Exception {
    value = dec.decodeEnumeration();
  }

  public static final int IROOM = 1;
  public static final int ITOPIC = 2;
  public static final int IUSER = 3;
  public static final int ICTIME = 4;

  public int value;

  /**
   * indent is ignored because the value fits on one line.
   */
  public void print(PrintStream os,int indent) {
    {
      os.print(value);
    }
  }

  public void print(PrintStream os) {
    print(os,0);
  }

  public String toString() {
    ByteArrayOutputStream  baos;
    PrintStream            ps;

    baos = new ByteArrayOutputStream();
    ps = new PrintStream(baos);
    print(ps);
    ps.close();
    return baos.toString();
  }
}
