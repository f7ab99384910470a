/*
 * Wraps one BigInteger, iUser, as a single-field ASN.1 SEQUENCE, with matching encode and decode
 * and an indented text form. At indent 0, print gives the header line, then "  iUser = " with the
 * number in decimal, then "}" with no trailing newline.
 */
package com.eltezo.asn.forum;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

public class DeputizeRoomHdr
  implements 
   com.ibm.asn1.ASN1Type
 {
  public DeputizeRoomHdr() {
  }

  /**
   * This shares arg's BigInteger instead of copying it, which is enough because BigInteger values
   * cannot change.
   */
  public DeputizeRoomHdr(DeputizeRoomHdr arg) {
    this.iUser = arg.iUser;
  }

  /**
   * iUser starts null and stays null until it is assigned or decoded. print calls
   * iUser.toString(), so printing an instance without an iUser throws NullPointerException.
   */
  public BigInteger iUser;

  public void encode (ASN1Encoder enc) throws ASN1Exception {
    int seq_nr = enc.encodeSequence();
    enc.encodeInteger(iUser);
    enc.endOf(seq_nr);
  }

  public void decode (ASN1Decoder dec) throws ASN1Exception {
    int seq_nr = dec.decodeSequence();
    iUser = dec.decodeInteger();
    dec.endOf(seq_nr);
  }

  public void print(PrintStream os, int indent) {
    int ii;

    os.println("{ -- SEQUENCE --");

    for (ii=0; ii<indent+2; ii++) os.print(' ');
    os.print("iUser = ");
    os.print(iUser.toString());
    os.println();

    for (ii=0; ii<indent; ii++) os.print(' ');
    os.print('}');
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
