/*
 * Holds the header of a chat comment record and converts it to and from ASN.1 with the IBM encoder
 * and decoder, and to indented text. encode writes an XInt64 room and then two INTEGERs inside one
 * SEQUENCE, and decode reads them back by position, so both methods must keep the same order.
 * print nests the room's own output at two more spaces of indent, and toString captures print at
 * indent zero into a string.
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

/**
 * 聊天评论记录头: room, topic and comment, all required and untagged in that order.
 */
public class ChatCommentHdr implements ASN1Type {
  /**
   * iRoom is created up front so that decode fills it in place, while the two BigInteger fields
   * stay null until they are decoded or set.
   */
  public XInt64 iRoom = new XInt64();
  public BigInteger iTopic;
  public BigInteger iComment;

  public ChatCommentHdr(){
  }

  public ChatCommentHdr(ChatCommentHdr arg){
    // iRoom is copied into a new XInt64, while the BigInteger fields share arg's instances.
    iRoom = new XInt64(arg.iRoom);
    iTopic = arg.iTopic;
    iComment = arg.iComment;
  }

  /**
  * encode
  */
  @Override
  public void encode(ASN1Encoder enc) throws ASN1Exception{
    // encodeSequence returns a number that endOf needs to close this same SEQUENCE, and whatever
    // is written between the two calls becomes its contents.
    int seq_nr = enc.encodeSequence();
    iRoom.encode(enc);
    enc.encodeInteger(iTopic);
    enc.encodeInteger(iComment);
    enc.endOf(seq_nr);
  }

  /**
  * decode
  */
  @Override
  public void decode(ASN1Decoder dec) throws ASN1Exception{
    int seq_nr = dec.decodeSequence();
    iRoom.decode(dec);
    iTopic = dec.decodeInteger();
    iComment = dec.decodeInteger();
    dec.endOf (seq_nr);
  }

  /**
  * print
  */
  public void print(PrintStream os, int indent) {
    os.println("{ -- SEQUENCE --");
    int ii;
    for(ii = 0; ii < indent+2; ii++) os.print(' ');
      os.print("iRoom = ");
    iRoom.print(os, indent+2);
    os.println(',');
    for(ii = 0; ii < indent+2; ii++) os.print(' ');
      os.print("iTopic = ");
    // iTopic and iComment have no default, so printing a header that was neither decoded nor
    // filled in throws NullPointerException here.
    os.print(iTopic.toString());
    os.println(',');
    for(ii = 0; ii < indent+2; ii++) os.print(' ');
      os.print("iComment = ");
    os.print(iComment.toString());
    os.println();
    for(ii = 0; ii < indent; ii++) os.print(' ');
    os.print('}');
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
