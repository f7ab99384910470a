/*
 * Holds an all-optional filter made of a user number, four byte-string identifiers, a row limit
 * and an order list, and moves it to and from an ASN.1 SEQUENCE through the encoder and decoder
 * calls. encode writes only the non-null fields, each under its own implicit tag, (2, 0) through
 * (2, 6). decode reads them back checking the tags in that same order, so the two methods must
 * change together. print and toString render the set fields as indented text, with byte fields in
 * hex.
 */
package com.eltezo.asn.user;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.ibm.util.Hex;
import com.eltezo.asn.common.XDBOrderList;
import com.eltezo.asn.common.XDBRowLimit;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

public class WechatUserCondition implements ASN1Type {
  /**
   * Null marks a field as absent: encode writes nothing for it and print omits its line.
   */
  public BigInteger       piUser      = null;
  public byte[]           pstrUnionId = null;
  public byte[]           pstrOpenId  = null;
  public byte[]           pstrOpenId2 = null;
  public byte[]           pstrOpenId3 = null;
  public XDBRowLimit      pLimit      = null;
  public XDBOrderList     plstOrder   = null;


  public WechatUserCondition () {}

  /**
   * Byte arrays are copied into new arrays and the nested limit and order objects go through their
   * own copy constructors, so later changes to arg leave this copy alone. piUser is shared, which
   * is enough because BigInteger is immutable. Fields that are null in arg stay null here.
   */
  public WechatUserCondition (WechatUserCondition arg) {
    if (arg.piUser != null) {
      piUser = arg.piUser;
    }
    if (arg.pstrUnionId != null) {
      pstrUnionId = new byte[arg.pstrUnionId.length];
      System.arraycopy (arg.pstrUnionId, 0, pstrUnionId, 0, arg.pstrUnionId.length);
    }
    if (arg.pstrOpenId != null) {
      pstrOpenId = new byte[arg.pstrOpenId.length];
      System.arraycopy (arg.pstrOpenId, 0, pstrOpenId, 0, arg.pstrOpenId.length);
    }
    if (arg.pstrOpenId2 != null) {
      pstrOpenId2 = new byte[arg.pstrOpenId2.length];
      System.arraycopy (arg.pstrOpenId2, 0, pstrOpenId2, 0, arg.pstrOpenId2.length);
    }
    if (arg.pstrOpenId3 != null) {
      pstrOpenId3 = new byte[arg.pstrOpenId3.length];
      System.arraycopy (arg.pstrOpenId3, 0, pstrOpenId3, 0, arg.pstrOpenId3.length);
    }
    if (arg.pLimit != null) {
      pLimit = new XDBRowLimit (arg.pLimit);
    }
    if (arg.plstOrder != null) {
      plstOrder = new XDBOrderList (arg.plstOrder);
    }
  }


  public void encode (ASN1Encoder enc) throws ASN1Exception {
    // seq_nr identifies the open SEQUENCE and must be handed to endOf once every field has been
    // written, or the SEQUENCE is never closed.
    int seq_nr = enc.encodeSequence ();
    if (piUser != null) {
      // nextIsImplicit is called just before the value it tags. The tag numbers follow field
      // order, 0 for piUser up to 6 for plstOrder, and decode expects exactly these numbers.
      enc.nextIsImplicit (ASN1Encoder.makeTag (2, 0));
      enc.encodeInteger (piUser);
    }
    if (pstrUnionId != null) {
      enc.nextIsImplicit (ASN1Encoder.makeTag (2, 1));
      enc.encodeOctetString (pstrUnionId);
    }
    if (pstrOpenId != null) {
      enc.nextIsImplicit (ASN1Encoder.makeTag (2, 2));
      enc.encodeOctetString (pstrOpenId);
    }
    if (pstrOpenId2 != null) {
      enc.nextIsImplicit (ASN1Encoder.makeTag (2, 3));
      enc.encodeOctetString (pstrOpenId2);
    }
    if (pstrOpenId3 != null) {
      enc.nextIsImplicit (ASN1Encoder.makeTag (2, 4));
      enc.encodeOctetString (pstrOpenId3);
    }
    // Nested objects are tagged the same way: the implicit tag is set before the encoder is passed
    // to their own encode.
    if (pLimit != null) {
      enc.nextIsImplicit (ASN1Encoder.makeTag (2, 5));
      pLimit.encode (enc);
    }
    if (plstOrder != null) {
      enc.nextIsImplicit (ASN1Encoder.makeTag (2, 6));
      plstOrder.encode (enc);
    }
    enc.endOf (seq_nr);
  }

  public void decode (ASN1Decoder dec) throws ASN1Exception {
    int seq_nr = dec.decodeSequence ();
    // A field is read only when nextIsOptional returns false for its tag, and otherwise it keeps
    // its current value, so decoding into a reused object leaves old values in absent fields.
    // Because the checks run in tag order, present fields must arrive in order 0 to 6.
    if (! dec.nextIsOptional (ASN1Decoder.makeTag (2, 0))) {
      dec.nextIsImplicit (ASN1Decoder.makeTag (2, 0));
      piUser = dec.decodeInteger ();
    }
    if (! dec.nextIsOptional (ASN1Decoder.makeTag (2, 1))) {
      dec.nextIsImplicit (ASN1Decoder.makeTag (2, 1));
      pstrUnionId = dec.decodeOctetString ();
    }
    if (! dec.nextIsOptional (ASN1Decoder.makeTag (2, 2))) {
      dec.nextIsImplicit (ASN1Decoder.makeTag (2, 2));
      pstrOpenId = dec.decodeOctetString ();
    }
    if (! dec.nextIsOptional (ASN1Decoder.makeTag (2, 3))) {
      dec.nextIsImplicit (ASN1Decoder.makeTag (2, 3));
      pstrOpenId2 = dec.decodeOctetString ();
    }
    if (! dec.nextIsOptional (ASN1Decoder.makeTag (2, 4))) {
      dec.nextIsImplicit (ASN1Decoder.makeTag (2, 4));
      pstrOpenId3 = dec.decodeOctetString ();
    }
    if (! dec.nextIsOptional (ASN1Decoder.makeTag (2, 5))) {
      // The nested object is created first because its decode fills an existing instance.
      pLimit = new XDBRowLimit ();
      dec.nextIsImplicit (ASN1Decoder.makeTag (2, 5));
      pLimit.decode (dec);
    }
    if (! dec.nextIsOptional (ASN1Decoder.makeTag (2, 6))) {
      plstOrder = new XDBOrderList ();
      dec.nextIsImplicit (ASN1Decoder.makeTag (2, 6));
      plstOrder.decode (dec);
    }
    dec.endOf (seq_nr);
  }

  /**
   * Writes "{ -- SEQUENCE --", then one line per non-null field indented by indent + 2 spaces,
   * then "}" indented by indent with no newline. For indent 0 with only piUser = 7 set, the lines
   * are "{ -- SEQUENCE --", "  piUser = 7," and "}".
   */
  public void print (PrintStream os, int indent) {
    os.println ("{ -- SEQUENCE --");
    if (piUser != null) {
      for (int ii = 0; ii < indent + 2 ; ii++) {
        os.print (' ');
      }
      os.print ("piUser = ");
      os.print (piUser.toString());
      os.println (',');
    }
    if (pstrUnionId != null) {
      for (int ii = 0; ii < indent + 2 ; ii++) {
        os.print (' ');
      }
      os.print ("pstrUnionId = ");
      os.print (Hex.toString (pstrUnionId));
      os.println (',');
    }
    if (pstrOpenId != null) {
      for (int ii = 0; ii < indent + 2 ; ii++) {
        os.print (' ');
      }
      os.print ("pstrOpenId = ");
      os.print (Hex.toString (pstrOpenId));
      os.println (',');
    }
    if (pstrOpenId2 != null) {
      for (int ii = 0; ii < indent + 2 ; ii++) {
        os.print (' ');
      }
      os.print ("pstrOpenId2 = ");
      os.print (Hex.toString (pstrOpenId2));
      os.println (',');
    }
    if (pstrOpenId3 != null) {
      for (int ii = 0; ii < indent + 2 ; ii++) {
        os.print (' ');
      }
      os.print ("pstrOpenId3 = ");
      os.print (Hex.toString (pstrOpenId3));
      os.println (',');
    }
    if (pLimit != null) {
      for (int ii = 0; ii < indent + 2 ; ii++) {
        os.print (' ');
      }
      os.print ("pLimit = ");
      // Nested values print at indent + 2, so their closing brace lines up under the field name.
      pLimit.print (os, indent + 2);
      os.println (',');
    }
    if (plstOrder != null) {
      for (int ii = 0; ii < indent + 2 ; ii++) {
        os.print (' ');
      }
      os.print ("plstOrder = ");
      plstOrder.print (os, indent + 2);
      os.println ();
    }
    for (int ii = 0; ii < indent ; ii++) {
      os.print (' ');
    }
    os.print ('}');
  }

  public void print (PrintStream os) {
    print (os, 0);
  }

  /**
   * Captures the output of print at indent 0 in memory. Closing ps flushes it before the bytes are
   * read back, and the bytes become a String in the platform default charset.
   */
  public String toString () {
    ByteArrayOutputStream baos = new ByteArrayOutputStream ();
    PrintStream ps = new PrintStream (baos);
    print (ps);
    ps.close ();
    return baos.toString ();
  }
}
