/*
 * Represents one chat comment as an ASN.1 SEQUENCE: a ChatCommentHdr, the replier number, an
 * optional publisher number, raw content bytes and a creation XDate. encode and decode walk these
 * fields in the same fixed order. The optional publisher carries context-specific tag [0] so
 * decode can tell whether it was sent. print shows the content as hex.
 */
package com.eltezo.asn.chat;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.ibm.util.Hex;
import com.eltezo.asn.common.XDate;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

/**
 * 聊天评论记录
 */
public class ChatComment implements ASN1Type {
  /**
   * header and iCTime start as empty objects that decode fills in place; the BigInteger and byte[]
   * fields stay null until assigned.
   */
  public ChatCommentHdr header = new ChatCommentHdr();
  public BigInteger iReplier;
  /**
   * null means no publisher, and the field is then left out of both the encoding and the printed
   * dump.
   */
  public BigInteger piPublisher = null;
  public byte[] strContent;
  public XDate iCTime = new XDate();

  public ChatComment(){
  }

  public ChatComment(ChatComment arg){
    header = new ChatCommentHdr(arg.header);
    iReplier = arg.iReplier;
    if(arg.piPublisher!=null)
      piPublisher = arg.piPublisher;
    // The content bytes are cloned into a new array, so later edits to one object's content do not
    // reach the other; arg.strContent must not be null, or this throws NullPointerException.
    strContent = new byte[arg.strContent.length];
    System.arraycopy(arg.strContent, 0, strContent, 0, arg.strContent.length);
    iCTime = new XDate(arg.iCTime);
  }

  /**
  * encode
  */
  @Override
  public void encode(ASN1Encoder enc) throws ASN1Exception{
    int seq_nr = enc.encodeSequence();
    header.encode(enc);

    enc.encodeInteger(iReplier);

    // optional, context-specific tag [0]
    if(piPublisher!=null){
      // The implicit [0] tag replaces the INTEGER tag on this element, so decode must apply the
      // same tag before calling decodeInteger.
      enc.nextIsImplicit(ASN1Encoder.makeTag(2, 0));
      enc.encodeInteger(piPublisher);
    }

    enc.encodeOctetString(strContent);
    iCTime.encode(enc);
    enc.endOf(seq_nr);
  }

  /**
  * decode
  */
  @Override
  public void decode(ASN1Decoder dec) throws ASN1Exception{
    int seq_nr = dec.decodeSequence();
    header.decode(dec);

    iReplier = dec.decodeInteger();

    // optional, context-specific tag [0]
    if(dec.nextIsOptional(ASN1Decoder.makeTag(2, 0))==false){
      dec.nextIsImplicit(ASN1Decoder.makeTag(2, 0));
      piPublisher = dec.decodeInteger();
    }

    strContent = dec.decodeOctetString();
    iCTime.decode(dec);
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
    os.println(',');
    for(ii = 0; ii < indent+2; ii++) os.print(' ');
      os.print("iReplier = ");
    os.print(iReplier.toString());
    os.println(',');
    if(piPublisher!=null){
      for(ii = 0; ii < indent+2; ii++) os.print(' ');
      os.print("piPublisher = ");
      os.print(piPublisher.toString());
      os.println(',');
    }
    for(ii = 0; ii < indent+2; ii++) os.print(' ');
      os.print("strContent = ");
    os.print(Hex.toString(strContent));
    os.println(',');
    for(ii = 0; ii < indent+2; ii++) os.print(' ');
      os.print("iCTime = ");
    iCTime.print(os, indent+2);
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
