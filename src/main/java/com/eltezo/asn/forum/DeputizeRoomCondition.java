/*
 * Groups four optional values in an ASN.1 SEQUENCE: a BigInteger, a byte name, an XDBRowLimit and
 * an XDBOrderList. In each field, null means the field is absent. encode writes only the non-null
 * fields, each under its own implicit tag, and decode checks the tags in the same order before
 * reading. The field order in encode and decode must therefore match. print shows only the fields
 * that are present.
 */
package com.eltezo.asn.forum;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.eltezo.asn.common.XDBRowLimit;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

public class DeputizeRoomCondition
  implements 
   com.ibm.asn1.ASN1Type
 {
  public DeputizeRoomCondition() {
  }

  /**
   * Fields that are null in arg stay null here. piUser is shared, which is enough because
   * BigInteger values cannot change. pstrName is copied into a new array, and pLimit and plstOrder
   * are rebuilt through their own copy constructors.
   */
  public DeputizeRoomCondition(DeputizeRoomCondition arg) {
    if (arg.piUser != null) {
      this.piUser = arg.piUser;
    }
    if (arg.pstrName != null) {
      this.pstrName = new byte[arg.pstrName.length];
      System.arraycopy(arg.pstrName, 0, 
                       this.pstrName, 0, arg.pstrName.length);
    }
    if (arg.pLimit != null) {
      this.pLimit = new com.eltezo.asn.common.XDBRowLimit(arg.pLimit);
    }
    if (arg.plstOrder != null) {
      this.plstOrder = new com.eltezo.asn.common.XDBOrderList(arg.plstOrder);
    }
  }

  public BigInteger piUser = null;
  public byte[] pstrName = null;
  public XDBRowLimit pLimit = null;
  public com.eltezo.asn.common.XDBOrderList plstOrder = null;

  // Optional fields use context-specific (class 2) implicit tags 0..3
  public void encode (ASN1Encoder enc) throws ASN1Exception {
    int seq_nr = enc.encodeSequence();
    if (piUser != null) {
      // nextIsImplicit must be called immediately before the field's own encode so that the
      // context tag replaces that field's default tag. For example, with only piUser set to 5, the
      // output is a SEQUENCE holding a single INTEGER tagged context 0.
      enc.nextIsImplicit(
        ASN1Encoder.makeTag(2, 0));
      enc.encodeInteger(piUser);
    }
    if (pstrName != null) {
      enc.nextIsImplicit(
        ASN1Encoder.makeTag(2, 1));
      enc.encodeOctetString(pstrName);
    }
    if (pLimit != null) {
      enc.nextIsImplicit(
        ASN1Encoder.makeTag(2, 2));
      pLimit.encode(enc);
    }
    if (plstOrder != null) {
      enc.nextIsImplicit(
        ASN1Encoder.makeTag(2, 3));
      plstOrder.encode(enc);
    }
    enc.endOf(seq_nr);
  }

  public void decode (ASN1Decoder dec) throws ASN1Exception {
    int seq_nr = dec.decodeSequence();
    // A field is read only when nextIsOptional reports false for its tag. Absent fields are not
    // reset to null, so decoding into a reused instance keeps any values left from an earlier
    // decode.
    if (!dec.nextIsOptional(
	  ASN1Decoder.makeTag(2, 0))) {
      dec.nextIsImplicit(
        ASN1Decoder.makeTag(2, 0));
      piUser = dec.decodeInteger();
    }
    if (!dec.nextIsOptional(
	  ASN1Decoder.makeTag(2, 1))) {
      dec.nextIsImplicit(
        ASN1Decoder.makeTag(2, 1));
      pstrName = dec.decodeOctetString();
    }
    if (!dec.nextIsOptional(
	  ASN1Decoder.makeTag(2, 2))) {
      // The XDBRowLimit is created before its decode so that decode has an object to fill.
      // plstOrder below is handled the same way.
      pLimit = new com.eltezo.asn.common.XDBRowLimit();
      dec.nextIsImplicit(
        ASN1Decoder.makeTag(2, 2));
      pLimit.decode(dec);
    }
    if (!dec.nextIsOptional(
	  ASN1Decoder.makeTag(2, 3))) {
      plstOrder = new com.eltezo.asn.common.XDBOrderList();
      dec.nextIsImplicit(
        ASN1Decoder.makeTag(2, 3));
      plstOrder.decode(dec);
    }
    dec.endOf(seq_nr);
  }

  public void print(PrintStream os, int indent) {
    int ii;

    os.println("{ -- SEQUENCE --");

    // Each present field prints on its own line followed by a comma, except plstOrder, which ends
    // with a plain newline.
    if (piUser != null) {
      for (ii=0; ii<indent+2; ii++) os.print(' ');
      os.print("piUser = ");
      os.print(piUser.toString());
      os.println(',');
    }

    if (pstrName != null) {
      for (ii=0; ii<indent+2; ii++) os.print(' ');
      os.print("pstrName = ");
      os.print(com.ibm.util.Hex.toString(pstrName));
      os.println(',');
    }

    if (pLimit != null) {
      for (ii=0; ii<indent+2; ii++) os.print(' ');
      os.print("pLimit = ");
      pLimit.print(os, indent+2);
      os.println(',');
    }

    if (plstOrder != null) {
      for (ii=0; ii<indent+2; ii++) os.print(' ');
      os.print("plstOrder = ");
      plstOrder.print(os, indent+2);
      os.println();
    }

    for (ii=0; ii<indent; ii++) os.print(' ');
    os.print('}');
  }

  public void print(PrintStream os) {
    print(os, 0);
  }

  public String toString() {
    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    PrintStream ps = new PrintStream(baos);
    print(ps);
    ps.close();
    return baos.toString();
  }
}
