/*
 * Bundles four query parts, a member condition, a user condition, a row limit and an order list,
 * as an ASN.1 SEQUENCE in which each part may be absent. A null part is left out of the encoding,
 * and an absent one decodes to null. Each present part is written under its own implicit tag,
 * numbered 0 to 3, which lets the decoder tell which parts follow. encode and decode must visit
 * the parts in the same order for this to work, and print shows only the non-null parts.
 */
package com.eltezo.asn.chat;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.common.XDBOrderList;
import com.eltezo.asn.common.XDBRowLimit;
import com.eltezo.asn.user.UserCondition;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

public class ChatMemberMixCondition implements ASN1Type {

  public ChatMemberMixCondition () {
    pMember = null;
    pUser = null;
    pLimit = null;
    plstOrder = null;
  }

  /**
   * Builds a new object for each non-null part through that part's own copy constructor, and keeps
   * null parts as null.
   */
  public ChatMemberMixCondition (ChatMemberMixCondition arg) {
    pMember = arg.pMember == null ? null : new ChatMemberCondition(arg.pMember);
    pUser = arg.pUser == null ? null : new UserCondition(arg.pUser);
    pLimit = arg.pLimit == null ? null : new XDBRowLimit(arg.pLimit);
    plstOrder = arg.plstOrder == null ? null : new XDBOrderList(arg.plstOrder);
  }

  public void encode (ASN1Encoder enc) throws ASN1Exception {
    int seq_nr = enc.encodeSequence();
    if (pMember != null) {
      // The implicit tag replaces the part's own outer tag, so the tag number alone marks which
      // optional field this is. With only pMember and pLimit set, the stream holds tags 0 and 2.
      enc.nextIsImplicit(ASN1Encoder.makeTag(2, 0));
      pMember.encode(enc);
    }
    if (pUser != null) {
      enc.nextIsImplicit(ASN1Encoder.makeTag(2, 1));
      pUser.encode(enc);
    }
    if (pLimit != null) {
      enc.nextIsImplicit(ASN1Encoder.makeTag(2, 2));
      pLimit.encode(enc);
    }
    if (plstOrder != null) {
      enc.nextIsImplicit(ASN1Encoder.makeTag(2, 3));
      plstOrder.encode(enc);
    }
    enc.endOf(seq_nr);
  }

  public void decode (ASN1Decoder dec) throws ASN1Exception {
    int seq_nr = dec.decodeSequence();
    // When nextIsOptional reports that tag 0 is not next, pMember stays null. Otherwise the same
    // implicit tag must be announced before the part decodes itself.
    if (dec.nextIsOptional(ASN1Decoder.makeTag(2, 0)))
      pMember = null;
    else {
      pMember = new ChatMemberCondition();
      dec.nextIsImplicit(ASN1Decoder.makeTag(2, 0));
      pMember.decode(dec);
    }
    if (dec.nextIsOptional(ASN1Decoder.makeTag(2, 1)))
      pUser = null;
    else {
      pUser = new UserCondition();
      dec.nextIsImplicit(ASN1Decoder.makeTag(2, 1));
      pUser.decode(dec);
    }
    if (dec.nextIsOptional(ASN1Decoder.makeTag(2, 2)))
      pLimit = null;
    else {
      pLimit = new XDBRowLimit();
      dec.nextIsImplicit(ASN1Decoder.makeTag(2, 2));
      pLimit.decode(dec);
    }
    if (dec.nextIsOptional(ASN1Decoder.makeTag(2, 3)))
      plstOrder = null;
    else {
      plstOrder = new XDBOrderList();
      dec.nextIsImplicit(ASN1Decoder.makeTag(2, 3));
      plstOrder.decode(dec);
    }
    dec.endOf(seq_nr);
  }

  public ChatMemberCondition pMember = null;
  public UserCondition pUser = null;
  public XDBRowLimit pLimit = null;
  public XDBOrderList plstOrder = null;

  public void print(PrintStream os,int indent) {
    os.println("{ -- SEQUENCE --");
    if (pMember != null) {
      int ii;
      for (ii = 0; ii < indent+2; ii++)
        os.print(' ');
      os.print("pMember = ");
      pMember.print(os,indent+2);
      os.println(',');
    }
    if (pUser != null) {
      int ii;
      for (ii = 0; ii < indent+2; ii++)
        os.print(' ');
      os.print("pUser = ");
      pUser.print(os,indent+2);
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
    // The closing brace is indented to the caller's level, two spaces less than the fields.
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
