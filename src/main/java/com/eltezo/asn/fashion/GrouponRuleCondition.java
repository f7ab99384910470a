/*
 * Represents a filter condition as an ASN.1 SEQUENCE whose five members are all optional. A null
 * member is left out by encode, and an absent one is not touched by decode. encode and decode walk
 * the members in the same fixed order, each marked by its own implicit context tag, so the two
 * methods must change together when a member is added or reordered. print renders the present
 * members as indented text, and toString captures that text.
 */
package com.eltezo.asn.fashion;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.common.XDBOrderList;
import com.eltezo.asn.common.XDBRowLimit;
import com.eltezo.asn.common.XIntervalInt32;
import com.eltezo.asn.common.XIntervalInt64;

public class GrouponRuleCondition implements ASN1Type {

  public java.math.BigInteger piMdse = null;

  public XIntervalInt32 piLimit = null;

  public XIntervalInt64 piBonus = null;

  /**
   * Row limit parameters
   */
  public XDBRowLimit pLimit = null;

  /**
   * Order by columns
   */
  public XDBOrderList plstOrder = null;

  public GrouponRuleCondition() {
  }

  /**
   * The interval, row-limit and order-list members are rebuilt through their own copy
   * constructors. piMdse is shared, which is enough because BigInteger is immutable. Members that
   * are null in arg stay null here.
   */
  public GrouponRuleCondition(
      GrouponRuleCondition arg) {
    if ( arg.piMdse!=null ) piMdse = arg.piMdse;
    if ( arg.piLimit!=null ) piLimit = new XIntervalInt32(arg.piLimit);
    if ( arg.piBonus!=null ) piBonus = new XIntervalInt64(arg.piBonus);
    if ( arg.pLimit!=null ) pLimit = new XDBRowLimit(arg.pLimit);
    if ( arg.plstOrder!=null ) plstOrder = new XDBOrderList(arg.plstOrder);
  }

  public void encode(ASN1Encoder enc)
      throws com.ibm.asn1.ASN1Exception {
    int seq_nr = enc.encodeSequence();
    // optional fields carry implicit context-specific tags 0..4
    if ( piMdse!=null ) {
      enc.nextIsImplicit(ASN1Encoder.makeTag(2,0));
      enc.encodeInteger(piMdse);
    }
    if ( piLimit!=null ) {
      enc.nextIsImplicit(ASN1Encoder.makeTag(2,1));
      piLimit.encode(enc);
    }
    if ( piBonus!=null ) {
      enc.nextIsImplicit(ASN1Encoder.makeTag(2,2));
      piBonus.encode(enc);
    }
    if ( pLimit!=null ) {
      enc.nextIsImplicit(ASN1Encoder.makeTag(2,3));
      pLimit.encode(enc);
    }
    if ( plstOrder!=null ) {
      enc.nextIsImplicit(ASN1Encoder.makeTag(2,4));
      plstOrder.encode(enc);
    }
    enc.endOf(seq_nr);
  }

  /**
   * Reads the members in tag order 0 to 4. For each one, nextIsOptional is asked first, and the
   * member is decoded only when it returns false. A missing member therefore keeps whatever value
   * this object already had, which is null on a fresh instance.
   */
  public void decode(ASN1Decoder dec)
      throws com.ibm.asn1.ASN1Exception {
    int seq_nr = dec.decodeSequence();
    if ( ! dec.nextIsOptional(ASN1Decoder.makeTag(2,0)) ) {
      dec.nextIsImplicit(ASN1Decoder.makeTag(2,0));
      piMdse = dec.decodeInteger();
    }
    if ( ! dec.nextIsOptional(ASN1Decoder.makeTag(2,1)) ) {
      // A fresh object is created before the nested decode so it has a target, replacing any
      // earlier value.
      piLimit = new XIntervalInt32();
      dec.nextIsImplicit(ASN1Decoder.makeTag(2,1));
      piLimit.decode(dec);
    }
    if ( ! dec.nextIsOptional(ASN1Decoder.makeTag(2,2)) ) {
      piBonus = new XIntervalInt64();
      dec.nextIsImplicit(ASN1Decoder.makeTag(2,2));
      piBonus.decode(dec);
    }
    if ( ! dec.nextIsOptional(ASN1Decoder.makeTag(2,3)) ) {
      pLimit = new XDBRowLimit();
      dec.nextIsImplicit(ASN1Decoder.makeTag(2,3));
      pLimit.decode(dec);
    }
    if ( ! dec.nextIsOptional(ASN1Decoder.makeTag(2,4)) ) {
      plstOrder = new XDBOrderList();
      dec.nextIsImplicit(ASN1Decoder.makeTag(2,4));
      plstOrder.decode(dec);
    }
    dec.endOf(seq_nr);
  }

  /**
   * Prints the opening line at the caller's cursor, each present member indented by indent+2, and
   * the closing brace at indent with no newline so an enclosing printer can follow it with a
   * comma. For indent 0 with only piMdse = 7, the output is '{ -- SEQUENCE --', '  piMdse = 7,',
   * '}'.
   */
  public void print(java.io.PrintStream os, int indent) {
    os.println("{ -- SEQUENCE --");
    int ii;
    if ( piMdse!=null ) {
      for ( ii=0; ii<indent+2; ii++ ) os.print(' ');
      os.print("piMdse = ");
      os.print(piMdse.toString());
      os.println(',');
    }
    if ( piLimit!=null ) {
      for ( ii=0; ii<indent+2; ii++ ) os.print(' ');
      os.print("piLimit = ");
      piLimit.print(os,indent+2);
      os.println(',');
    }
    if ( piBonus!=null ) {
      for ( ii=0; ii<indent+2; ii++ ) os.print(' ');
      os.print("piBonus = ");
      piBonus.print(os,indent+2);
      os.println(',');
    }
    if ( pLimit!=null ) {
      for ( ii=0; ii<indent+2; ii++ ) os.print(' ');
      os.print("pLimit = ");
      pLimit.print(os,indent+2);
      os.println(',');
    }
    if ( plstOrder!=null ) {
      for ( ii=0; ii<indent+2; ii++ ) os.print(' ');
      os.print("plstOrder = ");
      plstOrder.print(os,indent+2);
      os.println();
    }
    for ( ii=0; ii<indent; ii++ ) os.print(' ');
    os.print('}');
  }

  public void print(java.io.PrintStream os) {
    print(os,0);
  }

  /**
   * Runs print with indent 0 into an in-memory stream. Closing the PrintStream flushes it before
   * the bytes become a String in the default charset.
   */
  public String toString() {
    java.io.ByteArrayOutputStream baos = new java.io.ByteArrayOutputStream();
    java.io.PrintStream ps = new java.io.PrintStream(baos);
    print(ps);
    ps.close();
    return baos.toString();
  }
}
