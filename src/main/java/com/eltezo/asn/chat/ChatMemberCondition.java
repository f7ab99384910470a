/*
 * Encodes, decodes and prints a filter whose two fields may each be absent. encode writes a field
 * only when it is non-null and marks it with an implicit context tag, so the decoder can tell
 * which fields are present. decode checks for each tag in turn and sets only the fields it finds,
 * leaving the others as they were. Because presence is detected by tag, encode and decode must use
 * the same tag numbers.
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
 * Query filter for ChatMember records. Both fields are optional: null means absent, and nothing is
 * encoded for it. They carry context tags [0] and [1] in declaration order.
 */
public class ChatMemberCondition implements ASN1Type {
  public XInt64 piRoom = null;
  public BigInteger piMember = null;

  public ChatMemberCondition(){
  }

  public ChatMemberCondition(ChatMemberCondition arg){
    // A null field in arg stays null in the copy, so it stays absent.
    if(arg.piRoom!=null)
      piRoom = new XInt64(arg.piRoom);
    if(arg.piMember!=null)
      piMember = arg.piMember;
  }

  /**
  * encode
  */
  @Override
  public void encode(ASN1Encoder enc) throws ASN1Exception{
    int seq_nr = enc.encodeSequence();

    if(piRoom!=null){
      // makeTag(2, 0) builds the context-specific tag [0], and nextIsImplicit makes it replace the
      // XInt64's own tag for the next item only.
      enc.nextIsImplicit(ASN1Encoder.makeTag(2, 0));
      piRoom.encode(enc);
    }

    if(piMember!=null){
      enc.nextIsImplicit(ASN1Encoder.makeTag(2, 1));
      enc.encodeInteger(piMember);
    }
    enc.endOf(seq_nr);
  }

  /**
  * decode
  */
  @Override
  public void decode(ASN1Decoder dec) throws ASN1Exception{
    int seq_nr = dec.decodeSequence();

    // nextIsOptional returns false when the next element carries tag [0], which means piRoom is
    // present; only then is a new XInt64 created and read.
    if(dec.nextIsOptional(ASN1Decoder.makeTag(2, 0))==false){
      piRoom = new XInt64();
      dec.nextIsImplicit(ASN1Decoder.makeTag(2, 0));
      piRoom.decode(dec);
    }

    if(dec.nextIsOptional(ASN1Decoder.makeTag(2, 1))==false){
      dec.nextIsImplicit(ASN1Decoder.makeTag(2, 1));
      piMember = dec.decodeInteger();
    }
    dec.endOf (seq_nr);
  }

  /**
  * print
  */
  public void print(PrintStream os, int indent) {
    os.println("{ -- SEQUENCE --");
    // Each absent field is left out of the printout, so an empty condition prints only the header
    // line and the closing brace.
    if(piRoom!=null){
      for(int ii = 0; ii < indent+2; ii++) os.print(' ');
      os.print("piRoom = ");
      piRoom.print(os, indent+2);
      os.println(',');
    }
    if(piMember!=null){
      for(int ii = 0; ii < indent+2; ii++) os.print(' ');
      os.print("piMember = ");
      os.print(piMember.toString());
      os.println();
    }
    for(int ii = 0; ii < indent; ii++) os.print(' ');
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
