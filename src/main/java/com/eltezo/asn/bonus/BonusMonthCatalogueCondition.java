/*
 * Carries the optional filters, row limit and ordering for a monthly bonus catalogue query, and
 * converts them to and from an ASN.1 SEQUENCE through the encoder and decoder of the com.ibm.asn1
 * library. Each of the ten fields is optional: null means absent, and a present field goes on the
 * wire under its own implicit tag. encode and decode walk the fields in the same fixed order, tags
 * 0 to 9, so any field added or moved must be changed in both methods and in print. print writes a
 * readable dump, and toString captures that dump as a String.
 */
package com.eltezo.asn.bonus;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

/**
 * Members are public and are set directly by callers; no constructor or method enforces a required
 * field.
 */
public class BonusMonthCatalogueCondition implements ASN1Type {
  /**
   * The four BigInteger filters are plain integers on the wire under tags 0 to 3, and the
   * remaining six fields nest their own SEQUENCE encodings under tags 4 to 9.
   */
  public BigInteger piUser = null;
  public BigInteger piSharer = null;
  public BigInteger piVender = null;
  public BigInteger piBrand = null;
  public com.eltezo.asn.common.XIntervalDate piMonth = null;
  public com.eltezo.asn.common.XIntervalInt64 piMoney = null;
  public com.eltezo.asn.common.XIntervalInt64 piBonusAll = null;
  public com.eltezo.asn.common.XIntervalInt64 piBonusNet = null;
  public com.eltezo.asn.common.XDBRowLimit pLimit = null;
  public com.eltezo.asn.common.XDBOrderList plstOrder = null;

  public BonusMonthCatalogueCondition() {
  } 

  /**
   * The four BigInteger references are shared with arg, whereas every nested interval, limit and
   * order object is rebuilt through its own copy constructor, so later changes to those nested
   * objects do not reach the source; absent fields stay null.
   */
  public BonusMonthCatalogueCondition(BonusMonthCatalogueCondition arg) {
    if (arg.piUser != null) {
      piUser = arg.piUser;
    }
    if (arg.piSharer != null) {
      piSharer = arg.piSharer;
    }
    if (arg.piVender != null) {
      piVender = arg.piVender;
    }
    if (arg.piBrand != null) {
      piBrand = arg.piBrand;
    }
    if (arg.piMonth != null) {
      piMonth = new com.eltezo.asn.common.XIntervalDate(arg.piMonth);
    }
    if (arg.piMoney != null) {
      piMoney = new com.eltezo.asn.common.XIntervalInt64(arg.piMoney);
    }
    if (arg.piBonusAll != null) {
      piBonusAll = new com.eltezo.asn.common.XIntervalInt64(arg.piBonusAll);
    }
    if (arg.piBonusNet != null) {
      piBonusNet = new com.eltezo.asn.common.XIntervalInt64(arg.piBonusNet);
    }
    if (arg.pLimit != null) {
      pLimit = new com.eltezo.asn.common.XDBRowLimit(arg.pLimit);
    }
    if (arg.plstOrder != null) {
      plstOrder = new com.eltezo.asn.common.XDBOrderList(arg.plstOrder);
    }
  }  

  /**
   * Writes only the non-null fields, so an instance with everything null encodes as an empty
   * SEQUENCE.
   */
  public void encode(ASN1Encoder enc) throws ASN1Exception {
    int seq_nr = enc.encodeSequence();
    if (piUser != null) {
      // makeTag(2, n) builds a tag of class 2 (context-specific in X.690 numbering) with number n.
      // nextIsImplicit makes that tag replace the INTEGER tag of the value that follows, so piUser
      // goes out as [0] rather than as a plain INTEGER.
      enc.nextIsImplicit(ASN1Encoder.makeTag(2, 0));
      enc.encodeInteger(piUser);
    }
    if (piSharer != null) {
      enc.nextIsImplicit(ASN1Encoder.makeTag(2, 1));
      enc.encodeInteger(piSharer);
    }
    if (piVender != null) {
      enc.nextIsImplicit(ASN1Encoder.makeTag(2, 2));
      enc.encodeInteger(piVender);
    }
    if (piBrand != null) {
      enc.nextIsImplicit(ASN1Encoder.makeTag(2, 3));
      enc.encodeInteger(piBrand);
    }
    if (piMonth != null) {
      enc.nextIsImplicit(ASN1Encoder.makeTag(2, 4));
      piMonth.encode(enc);
    }
    if (piMoney != null) {
      enc.nextIsImplicit(ASN1Encoder.makeTag(2, 5));
      piMoney.encode(enc);
    }
    if (piBonusAll != null) {
      enc.nextIsImplicit(ASN1Encoder.makeTag(2, 6));
      piBonusAll.encode(enc);
    }
    if (piBonusNet != null) {
      enc.nextIsImplicit(ASN1Encoder.makeTag(2, 7));
      piBonusNet.encode(enc);
    }
    if (pLimit != null) {
      enc.nextIsImplicit(ASN1Encoder.makeTag(2, 8));
      pLimit.encode(enc);
    }
    if (plstOrder != null) {
      enc.nextIsImplicit(ASN1Encoder.makeTag(2, 9));
      plstOrder.encode(enc);
    }
    // Closes the SEQUENCE opened above by using the handle that encodeSequence returned; every
    // field must be written before this call.
    enc.endOf(seq_nr);
  }

  /**
   * Reads the fields in tag order 0 to 9, which must match the order encode uses. A field whose
   * element is absent is not assigned and keeps the value it held before the call, so a reused
   * instance can keep stale values.
   */
  public void decode(ASN1Decoder dec) throws ASN1Exception {
    int seq_nr = dec.decodeSequence();
    // The call asks whether the next element is missing for this tag; only when it is present is
    // the implicit tag set and the value read. For example, input holding just [2] and [8] fills
    // piVender and pLimit and skips every other branch.
    if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 0) )) {
      dec.nextIsImplicit(ASN1Decoder.makeTag(2, 0));
      piUser = dec.decodeInteger();
    }
    if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 1) )) {
      dec.nextIsImplicit(ASN1Decoder.makeTag(2, 1));
      piSharer = dec.decodeInteger();
    }
    if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 2) )) {
      dec.nextIsImplicit(ASN1Decoder.makeTag(2, 2));
      piVender = dec.decodeInteger();
    }
    if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 3) )) {
      dec.nextIsImplicit(ASN1Decoder.makeTag(2, 3));
      piBrand = dec.decodeInteger();
    }
    if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 4) )) {
      // The nested object is created before the implicit tag is set because its own decode fills
      // it in place; the object needs no state from the input.
      piMonth = new com.eltezo.asn.common.XIntervalDate();
      dec.nextIsImplicit(ASN1Decoder.makeTag(2, 4));
      piMonth.decode(dec);
    }
    if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 5) )) {
      piMoney = new com.eltezo.asn.common.XIntervalInt64();
      dec.nextIsImplicit(ASN1Decoder.makeTag(2, 5));
      piMoney.decode(dec);
    }
    if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 6) )) {
      piBonusAll = new com.eltezo.asn.common.XIntervalInt64();
      dec.nextIsImplicit(ASN1Decoder.makeTag(2, 6));
      piBonusAll.decode(dec);
    }
    if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 7) )) {
      piBonusNet = new com.eltezo.asn.common.XIntervalInt64();
      dec.nextIsImplicit(ASN1Decoder.makeTag(2, 7));
      piBonusNet.decode(dec);
    }
    if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 8) )) {
      pLimit = new com.eltezo.asn.common.XDBRowLimit();
      dec.nextIsImplicit(ASN1Decoder.makeTag(2, 8));
      pLimit.decode(dec);
    }
    if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 9) )) {
      plstOrder = new com.eltezo.asn.common.XDBOrderList();
      dec.nextIsImplicit(ASN1Decoder.makeTag(2, 9));
      plstOrder.decode(dec);
    }
    dec.endOf(seq_nr);
  }

  /**
   * Prints each present field on its own line at indent + 2 with a trailing comma, and nested
   * values print themselves at that deeper indent. The closing brace goes at the caller's indent
   * with no newline after it.
   */
  public void print(PrintStream os, int indent) {
    os.println("{ -- SEQUENCE --");
    if (piUser != null) {
      for(int ii=0; ii<indent+2; ii++) os.print(' ');
      os.print("piUser = ");
      os.print(piUser.toString());
      os.println(',');
    }
    if (piSharer != null) {
      for(int ii=0; ii<indent+2; ii++) os.print(' ');
      os.print("piSharer = ");
      os.print(piSharer.toString());
      os.println(',');
    }
    if (piVender != null) {
      for(int ii=0; ii<indent+2; ii++) os.print(' ');
      os.print("piVender = ");
      os.print(piVender.toString());
      os.println(',');
    }
    if (piBrand != null) {
      for(int ii=0; ii<indent+2; ii++) os.print(' ');
      os.print("piBrand = ");
      os.print(piBrand.toString());
      os.println(',');
    }
    if (piMonth != null) {
      for(int ii=0; ii<indent+2; ii++) os.print(' ');
      os.print("piMonth = ");
      piMonth.print(os, indent + 2);
      os.println(',');
    }
    if (piMoney != null) {
      for(int ii=0; ii<indent+2; ii++) os.print(' ');
      os.print("piMoney = ");
      piMoney.print(os, indent + 2);
      os.println(',');
    }
    if (piBonusAll != null) {
      for(int ii=0; ii<indent+2; ii++) os.print(' ');
      os.print("piBonusAll = ");
      piBonusAll.print(os, indent + 2);
      os.println(',');
    }
    if (piBonusNet != null) {
      for(int ii=0; ii<indent+2; ii++) os.print(' ');
      os.print("piBonusNet = ");
      piBonusNet.print(os, indent + 2);
      os.println(',');
    }
    if (pLimit != null) {
      for(int ii=0; ii<indent+2; ii++) os.print(' ');
      os.print("pLimit = ");
      pLimit.print(os, indent + 2);
      os.println(',');
    }
    if (plstOrder != null) {
      for(int ii=0; ii<indent+2; ii++) os.print(' ');
      os.print("plstOrder = ");
      plstOrder.print(os, indent + 2);
      os.println();
    }
    for(int ii=0; ii<indent; ii++) os.print(' ');
    os.print('}');
  }

  public void print(PrintStream os) {
    print(os, 0);
  }

  /**
   * Sends print into an in-memory buffer and converts the bytes with the platform default charset.
   */
  public String toString() {
    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    PrintStream ps = new PrintStream(baos);
    print(ps);
    ps.close();
    return baos.toString();
  }
} // BonusMonthCatalogueCondition
