/*
 * Pairs a room identifier, held in a 64-bit wrapper, with a member number and carries them as one
 * ASN.1 SEQUENCE. encode and decode walk the two fields in the same fixed order, iRoom then
 * iMember, so a stream written by one is read back by the other. print renders the same order as
 * indented text, and toString captures that text as a string.
 */
package com.eltezo.asn.chat;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.common.XInt64;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

public class ChatMemberHdr implements ASN1Type {

  public ChatMemberHdr () {
    this.iRoom = new XInt64();
  }

  /**
   * Copies iRoom into a new wrapper but shares iMember, which is enough because a BigInteger is
   * immutable.
   */
  public ChatMemberHdr (ChatMemberHdr arg) {
    this.iRoom = new XInt64(arg.iRoom);
    this.iMember = arg.iMember;
  }

  public void encode (ASN1Encoder enc) throws ASN1Exception {
    int seq_nr = enc.encodeSequence();
    iRoom.encode(enc);
    enc.encodeInteger(iMember);
    enc.endOf(seq_nr);
  }

  public void decode (ASN1Decoder dec) throws ASN1Exception {
    int seq_nr = dec.decodeSequence();
    iRoom.decode(dec);
    iMember = dec.decodeInteger();
    dec.endOf(seq_nr);
  }

  public XInt64 iRoom = new XInt64();
  public BigInteger iMember;

  public void print(PrintStream os,int indent) {
    os.println("{ -- SEQUENCE --");
    int ii;
    for (ii = 0; ii < indent+2; ii++)
      os.print(' ');
    os.print("iRoom = ");
    iRoom.print(os,indent+2);
    os.println(',');
    for (ii = 0; ii < indent+2; ii++)
      os.print(' ');
    os.print("iMember = ");
    os.print(iMember.toString());
    os.println();
    for (ii = 0; ii < indent; ii++)
      os.print(' ');
    os.print('}');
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
