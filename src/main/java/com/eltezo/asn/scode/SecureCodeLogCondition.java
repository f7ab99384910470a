/*
 * Models an ASN.1 SEQUENCE of ten optional fields, each one null when absent, and moves it through
 * the IBM ASN.1 encoder and decoder. encode writes only the non-null fields. Each goes under its
 * own tag number, 0 to 9 in declaration order. decode reads them back in that same order, so the
 * field list, encode and decode must change together. print renders the set fields as indented
 * text, and toString captures that text.
 */
package com.eltezo.asn.scode;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.ibm.util.Hex;
import com.eltezo.asn.common.XDBOrderList;
import com.eltezo.asn.common.XDBRowLimit;
import com.eltezo.asn.common.XInt32List;
import com.eltezo.asn.common.XInt64;
import com.eltezo.asn.common.XInt64Ex;
import com.eltezo.asn.common.XIntervalDate;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

public class SecureCodeLogCondition implements ASN1Type {
  /**
   * Every field starts null, meaning absent. encode, decode and print each test for null before
   * touching a field.
   */
  public BigInteger piBrand = null;
  public XInt64 piSid = null;
  public XInt32List plstType = null;
  public XIntervalDate piTime = null;
  /**
   * Raw OCTET STRING bytes, shown as hex by print.
   */
  public byte[] pstrQRCode = null;
  public BigInteger piTransfer = null;
  public BigInteger piReceiver = null;
  public XInt64Ex piChild = null;
  public XDBRowLimit pLimit = null;
  public XDBOrderList plstOrder = null;

  public SecureCodeLogCondition () {
  }

  /**
   * Builds an independent copy. The BigInteger values are shared because BigInteger is immutable,
   * and the byte array is copied. The other fields are rebuilt through their own copy
   * constructors. Fields that are null in arg stay null here.
   */
  public SecureCodeLogCondition (SecureCodeLogCondition arg) {
    if (arg.piBrand != null)
        this.piBrand = arg.piBrand;
      
    if (arg.piSid != null)
        this.piSid = new XInt64(arg.piSid);
      
    if (arg.plstType != null)
        this.plstType = new XInt32List(arg.plstType);
      
    if (arg.piTime != null)
        this.piTime = new XIntervalDate(arg.piTime);
      
    // The array is copied rather than shared, so later changes to one object's bytes do not show
    // in the other.
    if (arg.pstrQRCode != null) {
        this.pstrQRCode = new byte[arg.pstrQRCode.length];
        System.arraycopy(arg.pstrQRCode, 0, this.pstrQRCode, 0, arg.pstrQRCode.length);
    }
      
    if (arg.piTransfer != null)
        this.piTransfer = arg.piTransfer;
      
    if (arg.piReceiver != null)
        this.piReceiver = arg.piReceiver;
      
    if (arg.piChild != null)
        this.piChild = new XInt64Ex(arg.piChild);
      
    if (arg.pLimit != null)
        this.pLimit = new XDBRowLimit(arg.pLimit);
      
    if (arg.plstOrder != null)
        this.plstOrder = new XDBOrderList(arg.plstOrder);
      
    return;
  }

  /**
   * Opens a SEQUENCE, writes each present field under an implicit tag that replaces the field's
   * own tag, then closes the sequence with the id that encodeSequence returned. Absent fields
   * produce no bytes, so the tag number is what tells the decoder which optional fields are
   * present.
   */
  public void encode (ASN1Encoder enc) throws ASN1Exception {
    int seq_nr = enc.encodeSequence();
      
    if (piBrand != null) {
      // nextIsImplicit applies to the value encoded right after it, so the two calls must stay
      // adjacent.
      enc.nextIsImplicit(ASN1Encoder.makeTag(2, 0));
      enc.encodeInteger(this.piBrand);
    }
      
    if (piSid != null) {
      enc.nextIsImplicit(ASN1Encoder.makeTag(2, 1));
      this.piSid.encode(enc);
    }
      
    if (plstType != null) {
      enc.nextIsImplicit(ASN1Encoder.makeTag(2, 2));
      this.plstType.encode(enc);
    }
      
    if (piTime != null) {
      enc.nextIsImplicit(ASN1Encoder.makeTag(2, 3));
      this.piTime.encode(enc);
    }
      
    if (pstrQRCode != null) {
      enc.nextIsImplicit(ASN1Encoder.makeTag(2, 4));
      enc.encodeOctetString(this.pstrQRCode);
    }
      
    if (piTransfer != null) {
      enc.nextIsImplicit(ASN1Encoder.makeTag(2, 5));
      enc.encodeInteger(this.piTransfer);
    }
      
    if (piReceiver != null) {
      enc.nextIsImplicit(ASN1Encoder.makeTag(2, 6));
      enc.encodeInteger(this.piReceiver);
    }
      
    if (piChild != null) {
      // piChild is wrapped in an explicit tag 7 instead. The tag forms an outer element around the
      // child's full encoding, and endOf must close that wrapper before the next field is written.
      int ex_id_piChild1 = enc.encodeExplicit(ASN1Encoder.makeTag(2, 7));
      this.piChild.encode(enc);
      enc.endOf(ex_id_piChild1);
    }
      
    if (pLimit != null) {
      enc.nextIsImplicit(ASN1Encoder.makeTag(2, 8));
      this.pLimit.encode(enc);
    }
      
    if (plstOrder != null) {
      enc.nextIsImplicit(ASN1Encoder.makeTag(2, 9));
      this.plstOrder.encode(enc);
    }
      
    enc.endOf(seq_nr);
    return;
  }

  /**
   * Reads the fields in the same tag order that encode writes them. A field is decoded only when
   * nextIsOptional reports false for its tag; otherwise it keeps its current value. For example,
   * input holding only tags 0 and 8 sets piBrand and pLimit and leaves the other eight fields as
   * they were.
   */
  public void decode (ASN1Decoder dec) throws ASN1Exception {
    int seq_nr = dec.decodeSequence();
      
    if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 0))) {
      dec.nextIsImplicit(ASN1Decoder.makeTag(2, 0));
      this.piBrand = dec.decodeInteger();
    }
      
    if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 1))) {
      // The holder is created first because its decode fills an existing object.
      this.piSid = new XInt64();
      dec.nextIsImplicit(ASN1Decoder.makeTag(2, 1));
      this.piSid.decode(dec);
    }
      
    if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 2))) {
      this.plstType = new XInt32List();
      dec.nextIsImplicit(ASN1Decoder.makeTag(2, 2));
      this.plstType.decode(dec);
    }
      
    if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 3))) {
      this.piTime = new XIntervalDate();
      dec.nextIsImplicit(ASN1Decoder.makeTag(2, 3));
      this.piTime.decode(dec);
    }
      
    if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 4))) {
      dec.nextIsImplicit(ASN1Decoder.makeTag(2, 4));
      this.pstrQRCode = dec.decodeOctetString();
    }
      
    if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 5))) {
      dec.nextIsImplicit(ASN1Decoder.makeTag(2, 5));
      this.piTransfer = dec.decodeInteger();
    }
      
    if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 6))) {
      dec.nextIsImplicit(ASN1Decoder.makeTag(2, 6));
      this.piReceiver = dec.decodeInteger();
    }
      
    if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 7))) {
      this.piChild = new XInt64Ex();
      // Mirrors encode: opens the explicit tag 7 wrapper, decodes the child inside it, then closes
      // the wrapper.
      int ex_id_piChild1 = dec.decodeExplicit(ASN1Decoder.makeTag(2, 7));
      this.piChild.decode(dec);
      dec.endOf(ex_id_piChild1);
    }
      
    if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 8))) {
      this.pLimit = new XDBRowLimit();
      dec.nextIsImplicit(ASN1Decoder.makeTag(2, 8));
      this.pLimit.decode(dec);
    }
      
    if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 9))) {
      this.plstOrder = new XDBOrderList();
      dec.nextIsImplicit(ASN1Decoder.makeTag(2, 9));
      this.plstOrder.decode(dec);
    }
      
    dec.endOf(seq_nr);
    return;
  }

  /**
   * Writes the header line, then one line per non-null field indented by indent+2 spaces. indent+2
   * is also passed to nested values so their closing braces line up. It ends with indent spaces
   * and a brace but no newline, which the caller supplies. At indent 0 with only piBrand set to 5,
   * the output is the header, then "  piBrand = 5,", then "}".
   */
  public void print (java.io.PrintStream os, int indent) {
    int ii;
    os.println("{ -- SEQUENCE --");
    if (piBrand != null) {
      for (ii=0; ii<indent+2; ii++)
       os.print(' ');
      os.print("piBrand = ");
      os.print(this.piBrand.toString());
      os.println(',');
    }
    if (piSid != null) {
      for (ii=0; ii<indent+2; ii++)
       os.print(' ');
      os.print("piSid = ");
      this.piSid.print(os, indent+2);
      os.println(',');
    }
    if (plstType != null) {
      for (ii=0; ii<indent+2; ii++)
       os.print(' ');
      os.print("plstType = ");
      this.plstType.print(os, indent+2);
      os.println(',');
    }
    if (piTime != null) {
      for (ii=0; ii<indent+2; ii++)
       os.print(' ');
      os.print("piTime = ");
      this.piTime.print(os, indent+2);
      os.println(',');
    }
    if (pstrQRCode != null) {
      for (ii=0; ii<indent+2; ii++)
       os.print(' ');
      os.print("pstrQRCode = ");
      os.print(Hex.toString(this.pstrQRCode));
      os.println(',');
    }
    if (piTransfer != null) {
      for (ii=0; ii<indent+2; ii++)
       os.print(' ');
      os.print("piTransfer = ");
      os.print(this.piTransfer.toString());
      os.println(',');
    }
    if (piReceiver != null) {
      for (ii=0; ii<indent+2; ii++)
       os.print(' ');
      os.print("piReceiver = ");
      os.print(this.piReceiver.toString());
      os.println(',');
    }
    if (piChild != null) {
      for (ii=0; ii<indent+2; ii++)
       os.print(' ');
      os.print("piChild = ");
      this.piChild.print(os, indent+2);
      os.println(',');
    }
    if (pLimit != null) {
      for (ii=0; ii<indent+2; ii++)
       os.print(' ');
      os.print("pLimit = ");
      this.pLimit.print(os, indent+2);
      os.println(',');
    }
    if (plstOrder != null) {
      for (ii=0; ii<indent+2; ii++)
       os.print(' ');
      os.print("plstOrder = ");
      this.plstOrder.print(os, indent+2);
      // The last field ends its line without a comma.
      os.println();
    }
    for (ii=0; ii<indent; ii++)
     os.print(' ');
    os.print('}');
    return;
  }

  public void print (java.io.PrintStream os) {
    print(os, 0);
    return;
  }

  /**
   * Captures print output at indent 0 in memory. Closing the PrintStream flushes it before the
   * bytes are turned into a String using the platform default charset.
   */
  public String toString () { 
    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    PrintStream ps = new PrintStream(baos);
    print(ps);
    ps.close();
    return baos.toString();
  }

}
