/*
 * Wraps a ChatMemberHdr as the only field of an outer ASN.1 SEQUENCE, so the encoding is one
 * SEQUENCE nested inside another. encode, decode and print each hand the work to the header
 * between opening and closing the outer structure, and toString renders print at indent zero.
 */
package com.eltezo.asn.chat;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

/**
 * 聊天室成员记录: a SEQUENCE holding the member header (room and member).
 */
public class ChatMember implements ASN1Type {
  public ChatMemberHdr header = new ChatMemberHdr();

  public ChatMember(){
  }

  public ChatMember(ChatMember arg){
    // The header goes through ChatMemberHdr's own copy constructor, so the new member does not
    // share the header object with arg.
    header = new ChatMemberHdr(arg.header);
  }

  /**
  * encode
  */
  @Override
  public void encode(ASN1Encoder enc) throws ASN1Exception{
    int seq_nr = enc.encodeSequence();
    header.encode(enc);
    enc.endOf(seq_nr);
  }

  /**
  * decode
  */
  @Override
  public void decode(ASN1Decoder dec) throws ASN1Exception{
    int seq_nr = dec.decodeSequence();
    // decode fills the existing header object in place rather than creating a new one.
    header.decode(dec);
    dec.endOf (seq_nr);
  }

  /**
  * print
  */
  public void print(PrintStream os, int indent) {
    os.println("{ -- SEQUENCE --");
    int ii;
    for(ii = 0; ii < indent+2; ii++) os.print(' ');
      os.print("header = ");
    header.print(os, indent+2);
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
