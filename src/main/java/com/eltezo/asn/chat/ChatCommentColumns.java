/*
 * Wraps one int that names a ChatComment column and encodes it as an ASN.1 ENUMERATED. The seven
 * constants are the known values.
 */
package com.eltezo.asn.chat;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

/**
 * ChatComment的列枚举
 */
public class ChatCommentColumns implements ASN1Type {
  public static final int IROOM = 1;
  public static final int ITOPIC = 2;
  public static final int ICOMMENT = 3;
  public static final int IREPLIER = 4;
  public static final int IPUBLISHER = 5;
  public static final int ICONTENT = 6;
  public static final int ICTIME = 7;
  /**
   * Defaults to 0 under the no-argument constructor, which matches none of the constants; decode
   * stores whatever number arrives without checking it against them.
   */
  public int value;

  public ChatCommentColumns(){
  }

  public ChatCommentColumns(int arg){
    value = arg;
  }

  public ChatCommentColumns(ChatCommentColumns arg){
    value = arg.value;
  }

  /**
  * encode
  */
  @Override
  public void encode(ASN1Encoder enc) throws ASN1Exception{
    enc.encodeEnumeration(value);
  }

  /**
  * decode
  */
  @Override
  public void decode(ASN1Decoder dec) throws ASN1Exception{
    value = dec.decodeEnumeration();
  }

  /**
  * print
  */
  public void print(PrintStream os, int indent) {
    // Prints only the number, so indent is ignored and a value of 3 appears as 3 rather than as
    // ICOMMENT.
    os.print(value);
  }

  /** for human reading */
  public void print(PrintStream os) {
    print(os, 0);
  }

  /** for human reading */
  @Override
  public String toString() {
    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    PrintStream ps = new PrintStream(baos);
    print(ps);
    ps.close();
    return baos.toString();
  }

}
