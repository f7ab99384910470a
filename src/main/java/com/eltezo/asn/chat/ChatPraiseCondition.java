/*
 * Describes a filter over praise records as an ASN.1 SEQUENCE in which any field may be absent:
 * room, topic, user, creation-time interval, row limit and order list. A null field is not
 * encoded. A present field goes under its own implicit tag, numbered 0 to 5 in declaration order,
 * and decode maps each missing tag back to null. decode checks the tags in that same order, so
 * encode and decode must keep the same field order and tag numbers.
 */
package com.eltezo.asn.chat;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.common.XDBOrderList;
import com.eltezo.asn.common.XDBRowLimit;
import com.eltezo.asn.common.XInt64;
import com.eltezo.asn.common.XIntervalDate;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

public class ChatPraiseCondition implements ASN1Type {

  public ChatPraiseCondition () {
    piRoom = null;
    piTopic = null;
    piUser = null;
    piCTime = null;
    pLimit = null;
    plstOrder = null;
  }

  /**
   * Room, interval, limit and order get new objects through their copy constructors. Topic and
   * user share the BigInteger, which is immutable; the null check there only carries null through.
   */
  public ChatPraiseCondition (ChatPraiseCondition arg) {
    piRoom = arg.piRoom == null ? null : new XInt64(arg.piRoom);
    piTopic = arg.piTopic == null ? null : arg.piTopic;
    piUser = arg.piUser == null ? null : arg.piUser;
    piCTime = arg.piCTime == null ? null : new XIntervalDate(arg.piCTime);
    pLimit = arg.pLimit == null ? null : new XDBRowLimit(arg.pLimit);
    plstOrder = arg.plstOrder == null ? null : new XDBOrderList(arg.plstOrder);
  }

  public void encode (ASN1Encoder enc) throws ASN1Exception {
    int seq_nr = enc.encodeSequence();
    if (piRoom != null) {
      enc.nextIsImplicit(ASN1Encoder.makeTag(2, 0));
      piRoom.encode(enc);
    }
    if (piTopic != null) {
      enc.nextIsImplicit(ASN1Encoder.makeTag(2, 1));
      // Topic and user are plain INTEGERs whose tag is replaced by implicit tag 1 or 2. A topic of
      // 7 and a user of 7 therefore stay distinct on the wire.
      enc.encodeInteger(piTopic);
    }
    if (piUser != null) {
      enc.nextIsImplicit(ASN1Encoder.makeTag(2, 2));
      enc.encodeInteger(piUser);
    }
    if (piCTime != null) {
      enc.nextIsImplicit(ASN1Encoder.makeTag(2, 3));
      piCTime.encode(enc);
    }
    // Tag 4 always belongs to pLimit even when earlier fields are absent, so tag numbers never
    // shift with which fields are present.
    if (pLimit != null) {
      enc.nextIsImplicit(ASN1Encoder.makeTag(2, 4));
      pLimit.encode(enc);
    }
    if (plstOrder != null) {
      enc.nextIsImplicit(ASN1Encoder.makeTag(2, 5));
      plstOrder.encode(enc);
    }
    enc.endOf(seq_nr);
  }

  public void decode (ASN1Decoder dec) throws ASN1Exception {
    int seq_nr = dec.decodeSequence();
    if (dec.nextIsOptional(ASN1Decoder.makeTag(2, 0)))
      piRoom = null;
    else {
      piRoom = new XInt64();
      dec.nextIsImplicit(ASN1Decoder.makeTag(2, 0));
      piRoom.decode(dec);
    }
    // When tag 1 is absent, piTopic becomes null. Decoding into a reused object therefore clears
    // an earlier topic instead of keeping it.
    if (dec.nextIsOptional(ASN1Decoder.makeTag(2, 1)))
      piTopic = null;
    else {
      dec.nextIsImplicit(ASN1Decoder.makeTag(2, 1));
      piTopic = dec.decodeInteger();
    }
    if (dec.nextIsOptional(ASN1Decoder.makeTag(2, 2)))
      piUser = null;
    else {
      dec.nextIsImplicit(ASN1Decoder.makeTag(2, 2));
      piUser = dec.decodeInteger();
    }
    if (dec.nextIsOptional(ASN1Decoder.makeTag(2, 3)))
      piCTime = null;
    else {
      piCTime = new XIntervalDate();
      dec.nextIsImplicit(ASN1Decoder.makeTag(2, 3));
      piCTime.decode(dec);
    }
    if (dec.nextIsOptional(ASN1Decoder.makeTag(2, 4)))
      pLimit = null;
    else {
      pLimit = new XDBRowLimit();
      dec.nextIsImplicit(ASN1Decoder.makeTag(2, 4));
      pLimit.decode(dec);
    }
    if (dec.nextIsOptional(ASN1Decoder.makeTag(2, 5)))
      plstOrder = null;
    else {
      plstOrder = new XDBOrderList();
      dec.nextIsImplicit(ASN1Decoder.makeTag(2, 5));
      plstOrder.decode(dec);
    }
    dec.endOf(seq_nr);
  }

  /**
   * Null means the field is left out of the filter. These starting values give an empty condition
   * that encodes as a SEQUENCE with no fields.
   */
  public XInt64 piRoom = null;
  public BigInteger piTopic = null;
  public BigInteger piUser = null;
  public XIntervalDate piCTime = null;
  public XDBRowLimit pLimit = null;
  public XDBOrderList plstOrder = null;

  /**
   * Prints only the non-null fields, each on a line indented two spaces past indent, then the
   * closing brace at indent.
   */
  public void print(PrintStream os,int indent) {
    os.println("{ -- SEQUENCE --");
    if (piRoom != null) {
      int ii;
      for (ii = 0; ii < indent+2; ii++)
        os.print(' ');
      os.print("piRoom = ");
      piRoom.print(os,indent+2);
      os.println(',');
    }
    if (piTopic != null) {
      int ii;
      for (ii = 0; ii < indent+2; ii++)
        os.print(' ');
      os.print("piTopic = ");
      os.print(piTopic.toString());
      os.println(',');
    }
    if (piUser != null) {
      int ii;
      for (ii = 0; ii < indent+2; ii++)
        os.print(' ');
      os.print("piUser = ");
      os.print(piUser.toString());
      os.println(',');
    }
    if (piCTime != null) {
      int ii;
      for (ii = 0; ii < indent+2; ii++)
        os.print(' ');
      os.print("piCTime = ");
      piCTime.print(os,indent+2);
      os.println(',');
    }
    if (pLimit != null) {
      int ii;
      for (ii = 0; ii < indent+2; ii++)
        os.print(' ');
      os.print("pLimit = ");
      pLimit.print(os,indent+2);
      os.println(',');
    }
    if (plstOrder != null) {
      int ii;
      for (ii = 0; ii < indent+2; ii++)
        os.print(' ');
      os.print("plstOrder = ");
      plstOrder.print(os,indent+2);
      os.println();
    }
    for (int ii = 0; ii < indent; ii++)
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
