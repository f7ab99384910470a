/*
 * Pairs a ChatComment with the User records of its replier and, when known, its publisher, encoded
 * as one ASN.1 SEQUENCE. comment and replier are always written and read in that order. The
 * publisher follows under context-specific tag [0] only when it is set, and decode creates it only
 * when that tag is found.
 */
package com.eltezo.asn.chat;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.user.User;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

/**
 * 带用户信息的评论
 */
public class ChatCommentExt implements ASN1Type {
  /**
   * comment and replier start as empty objects so decode can fill them in place; pPublisher stays
   * null unless it is set or decoded.
   */
  public ChatComment comment = new ChatComment();
  public User replier = new User();
  public User pPublisher = null;

  public ChatCommentExt(){
  }

  /**
   * Makes independent copies through the ChatComment and User copy constructors, so it inherits
   * their rules, such as ChatComment needing non-null content bytes.
   */
  public ChatCommentExt(ChatCommentExt arg){
    comment = new ChatComment(arg.comment);
    replier = new User(arg.replier);
    if(arg.pPublisher!=null)
      pPublisher = new User(arg.pPublisher);
  }

  /**
  * encode
  */
  @Override
  public void encode(ASN1Encoder enc) throws ASN1Exception{
    int seq_nr = enc.encodeSequence();
    comment.encode(enc);
    replier.encode(enc);
    if(pPublisher!=null){
      enc.nextIsImplicit(ASN1Encoder.makeTag(2, 0));
      pPublisher.encode(enc);
    }
    enc.endOf(seq_nr);
  }

  /**
  * decode
  */
  @Override
  public void decode(ASN1Decoder dec) throws ASN1Exception{
    int seq_nr = dec.decodeSequence();
    comment.decode(dec);
    replier.decode(dec);
    // pPublisher is created only when the next element is taken as present; otherwise any earlier
    // value is left in place.
    if(dec.nextIsOptional(ASN1Decoder.makeTag(2, 0))==false){
      pPublisher = new User();
      dec.nextIsImplicit(ASN1Decoder.makeTag(2, 0));
      pPublisher.decode(dec);
    }
    dec.endOf (seq_nr);
  }

  /**
  * print
  */
  public void print(PrintStream os, int indent) {
    os.println("{ -- SEQUENCE --");
    int ii;
    for(ii = 0; ii < indent+2; ii++) os.print(' ');
      os.print("comment = ");
    comment.print(os, indent+2);
    os.println(',');
    for(ii = 0; ii < indent+2; ii++) os.print(' ');
      os.print("replier = ");
    replier.print(os, indent+2);
    os.println(',');
    // The replier line keeps its trailing comma even when no publisher follows it.
    if(pPublisher!=null){
      for(ii = 0; ii < indent+2; ii++) os.print(' ');
      os.print("pPublisher = ");
      pPublisher.print(os, indent+2);
      os.println();
    }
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
