/*
 * Describes a filter for chat comments in which every field is optional: room, topic, comment,
 * replier, publisher, a creation-time interval, a row limit and an ordering. Each non-null field
 * is encoded inside one ASN.1 SEQUENCE under its own context-specific tag, [0] through [7] in
 * declaration order. decode probes those tags in the same order, so a null field is simply absent
 * from the bytes. The publisher is the one field with an explicit tag; the rest use implicit tags.
 * print lists only the fields that are set.
 */
package com.eltezo.asn.chat;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.common.XDBOrderList;
import com.eltezo.asn.common.XDBRowLimit;
import com.eltezo.asn.common.XInt32Ex;
import com.eltezo.asn.common.XInt64;
import com.eltezo.asn.common.XIntervalDate;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

public class ChatCommentCondition implements ASN1Type {
  /**
   * null on any field leaves it out of the encoding and the dump; with all eight null, the result
   * is an empty SEQUENCE.
   */
  public XInt64 piRoom = null;
  public BigInteger piTopic = null;
  public BigInteger piComment = null;
  public BigInteger piReplier = null;
  public XInt32Ex piPublisher = null;
  public XIntervalDate piCTime = null;
  public XDBRowLimit pLimit = null;
  public XDBOrderList plstOrder = null;

  public ChatCommentCondition(){
  }

  /**
   * Mutable wrapper types are copied through their own copy constructors, while the BigInteger
   * fields are shared, which their immutability allows; fields that are null in arg stay null
   * here.
   */
  public ChatCommentCondition(ChatCommentCondition arg){
    if(arg.piRoom!=null)
      piRoom = new XInt64(arg.piRoom);
    if(arg.piTopic!=null)
      piTopic = arg.piTopic;
    if(arg.piComment!=null)
      piComment = arg.piComment;
    if(arg.piReplier!=null)
      piReplier = arg.piReplier;
    if(arg.piPublisher!=null)
      piPublisher = new XInt32Ex(arg.piPublisher);
    if(arg.piCTime!=null)
      piCTime = new XIntervalDate(arg.piCTime);
    if(arg.pLimit!=null)
      pLimit = new XDBRowLimit(arg.pLimit);
    if(arg.plstOrder!=null)
      plstOrder = new XDBOrderList(arg.plstOrder);
  }

  /**
  * encode
  */
  @Override
  public void encode(ASN1Encoder enc) throws ASN1Exception{
    int seq_nr = enc.encodeSequence();

    if(piRoom!=null){
      // Tags rise from [0] to [7] in field order because decode checks them in exactly this
      // sequence, so reordering a block here means reordering its partner in decode too.
      enc.nextIsImplicit(ASN1Encoder.makeTag(2, 0));
      piRoom.encode(enc);
    }

    if(piTopic!=null){
      enc.nextIsImplicit(ASN1Encoder.makeTag(2, 1));
      enc.encodeInteger(piTopic);
    }

    if(piComment!=null){
      enc.nextIsImplicit(ASN1Encoder.makeTag(2, 2));
      enc.encodeInteger(piComment);
    }

    if(piReplier!=null){
      enc.nextIsImplicit(ASN1Encoder.makeTag(2, 3));
      enc.encodeInteger(piReplier);
    }

    // explicitly tagged
    if(piPublisher!=null){
      // The explicit tag wraps the XInt32Ex encoding, which keeps its own tag inside, so this
      // wrapper needs its own endOf; decodeExplicit and endOf in decode must pair up the same way.
      int ex_id_piPublisher1 = enc.encodeExplicit(ASN1Encoder.makeTag(2, 4));
      piPublisher.encode(enc);
      enc.endOf(ex_id_piPublisher1);
    }

    if(piCTime!=null){
      enc.nextIsImplicit(ASN1Encoder.makeTag(2, 5));
      piCTime.encode(enc);
    }

    if(pLimit!=null){
      enc.nextIsImplicit(ASN1Encoder.makeTag(2, 6));
      pLimit.encode(enc);
    }

    if(plstOrder!=null){
      enc.nextIsImplicit(ASN1Encoder.makeTag(2, 7));
      plstOrder.encode(enc);
    }
    enc.endOf(seq_nr);
  }

  /**
  * decode
  */
  @Override
  public void decode(ASN1Decoder dec) throws ASN1Exception{
    int seq_nr = dec.decodeSequence();

    // A false result from nextIsOptional is taken to mean the field is present, and the object is
    // created before decoding so it can be filled. Fields found absent are not reset, so decoding
    // into a reused instance keeps their earlier values.
    if(dec.nextIsOptional(ASN1Decoder.makeTag(2, 0))==false){
      piRoom = new XInt64();
      dec.nextIsImplicit(ASN1Decoder.makeTag(2, 0));
      piRoom.decode(dec);
    }

    if(dec.nextIsOptional(ASN1Decoder.makeTag(2, 1))==false){
      dec.nextIsImplicit(ASN1Decoder.makeTag(2, 1));
      piTopic = dec.decodeInteger();
    }

    if(dec.nextIsOptional(ASN1Decoder.makeTag(2, 2))==false){
      dec.nextIsImplicit(ASN1Decoder.makeTag(2, 2));
      piComment = dec.decodeInteger();
    }

    if(dec.nextIsOptional(ASN1Decoder.makeTag(2, 3))==false){
      dec.nextIsImplicit(ASN1Decoder.makeTag(2, 3));
      piReplier = dec.decodeInteger();
    }

    // explicitly tagged
    if(dec.nextIsOptional(ASN1Decoder.makeTag(2, 4))==false){
      piPublisher = new XInt32Ex();
      // Opens the explicit [4] wrapper before XInt32Ex reads its own tagged content, and the endOf
      // below closes it.
      int ex_id_piPublisher1 = dec.decodeExplicit(ASN1Decoder.makeTag(2, 4));
      piPublisher.decode(dec);
      dec.endOf (ex_id_piPublisher1);
    }

    if(dec.nextIsOptional(ASN1Decoder.makeTag(2, 5))==false){
      piCTime = new XIntervalDate();
      dec.nextIsImplicit(ASN1Decoder.makeTag(2, 5));
      piCTime.decode(dec);
    }

    if(dec.nextIsOptional(ASN1Decoder.makeTag(2, 6))==false){
      pLimit = new XDBRowLimit();
      dec.nextIsImplicit(ASN1Decoder.makeTag(2, 6));
      pLimit.decode(dec);
    }

    if(dec.nextIsOptional(ASN1Decoder.makeTag(2, 7))==false){
      plstOrder = new XDBOrderList();
      dec.nextIsImplicit(ASN1Decoder.makeTag(2, 7));
      plstOrder.decode(dec);
    }
    dec.endOf (seq_nr);
  }

  /**
  * print
  */
  public void print(PrintStream os, int indent) {
    os.println("{ -- SEQUENCE --");
    if(piRoom!=null){
      for(int ii = 0; ii < indent+2; ii++) os.print(' ');
      os.print("piRoom = ");
      piRoom.print(os, indent+2);
      os.println(',');
    }
    if(piTopic!=null){
      for(int ii = 0; ii < indent+2; ii++) os.print(' ');
      os.print("piTopic = ");
      os.print(piTopic.toString());
      os.println(',');
    }
    if(piComment!=null){
      for(int ii = 0; ii < indent+2; ii++) os.print(' ');
      os.print("piComment = ");
      os.print(piComment.toString());
      os.println(',');
    }
    if(piReplier!=null){
      for(int ii = 0; ii < indent+2; ii++) os.print(' ');
      os.print("piReplier = ");
      os.print(piReplier.toString());
      os.println(',');
    }
    if(piPublisher!=null){
      for(int ii = 0; ii < indent+2; ii++) os.print(' ');
      os.print("piPublisher = ");
      piPublisher.print(os, indent+2);
      os.println(',');
    }
    if(piCTime!=null){
      for(int ii = 0; ii < indent+2; ii++) os.print(' ');
      os.print("piCTime = ");
      piCTime.print(os, indent+2);
      os.println(',');
    }
    if(pLimit!=null){
      for(int ii = 0; ii < indent+2; ii++) os.print(' ');
      os.print("pLimit = ");
      pLimit.print(os, indent+2);
      os.println(',');
    }
    // Every field line ends with a comma except this one; when plstOrder is null, the last printed
    // field keeps its trailing comma, and with nothing set only the braces appear.
    if(plstOrder!=null){
      for(int ii = 0; ii < indent+2; ii++) os.print(' ');
      os.print("plstOrder = ");
      plstOrder.print(os, indent+2);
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
