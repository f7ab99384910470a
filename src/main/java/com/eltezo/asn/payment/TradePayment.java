/*
 * Holds one payment record as an ASN.1 SEQUENCE, moves it to and from an encoder or decoder, and
 * prints it in readable form. encode and decode walk the fields in one fixed order. The four
 * optional fields (piCoupon, piTunnel, pstrTradeNo, piETime) are written or read only under their
 * own implicit tags, so the two methods must stay in step. print renders the fields in the same
 * order with nested indentation, and toString captures that output as a string. The copy
 * constructor builds fresh nested objects and arrays from another instance.
 */
package com.eltezo.asn.payment;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.common.XDate;
import com.eltezo.asn.common.XInt64;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

public class TradePayment implements ASN1Type {

  //CONSTRUCTORS

  public TradePayment() {
    // The required nested objects are created here so decode can fill them in place. strAttach and
    // iUser stay null until they are set or decoded. The optional fields start as null, which
    // means absent.
    header = new TradePaymentHdr();
    iType = new TradePaymentType();
    iMask = new TradePaymentMask();
    piCoupon = null;
    iFeeAll = new XInt64();
    iFeeCoupon = new XInt64();
    iFeeBonus = new XInt64();
    iFeeMoney = new XInt64();
    piTunnel = null;
    pstrTradeNo = null;
    iCTime = new XDate();
    piETime = null;
  }

  public TradePayment(TradePayment arg) {
    header = new TradePaymentHdr(arg.header);
    iType = new TradePaymentType(arg.iType);
    iMask = new TradePaymentMask(arg.iMask);

    // strAttach is copied into a new array so that changing either instance's bytes does not
    // affect the other; arg.strAttach must be non-null here.
    strAttach = new byte[arg.strAttach.length];
    System.arraycopy(arg.strAttach, 0, strAttach, 0, arg.strAttach.length);

    // Sharing the iUser reference is enough because BigInteger is immutable.
    iUser = arg.iUser;

    // Optional fields are copied only when present; otherwise they keep Java's default of null, so
    // absence carries over to the copy.
    if (arg.piCoupon != null)
      piCoupon = new XInt64(arg.piCoupon);

    iFeeAll = new XInt64(arg.iFeeAll);
    iFeeCoupon = new XInt64(arg.iFeeCoupon);
    iFeeBonus = new XInt64(arg.iFeeBonus);
    iFeeMoney = new XInt64(arg.iFeeMoney);

    if (arg.piTunnel != null)
      piTunnel = new TradePaymentTunnel(arg.piTunnel);

    if (arg.pstrTradeNo != null) {
        pstrTradeNo = new byte[arg.pstrTradeNo.length];
        System.arraycopy(arg.pstrTradeNo, 0, pstrTradeNo, 0, arg.pstrTradeNo.length);
    }

    iCTime = new XDate(arg.iCTime);

    if (arg.piETime != null)
      piETime = new XDate(arg.piETime);

  }

  //DATA

  public TradePaymentHdr header;
  public TradePaymentType iType;
  public TradePaymentMask iMask;
  public byte[] strAttach;
  public BigInteger iUser;
  public XInt64 piCoupon;
  public XInt64 iFeeAll;
  public XInt64 iFeeCoupon;
  public XInt64 iFeeBonus;
  public XInt64 iFeeMoney;
  public TradePaymentTunnel piTunnel;
  public byte[] pstrTradeNo;
  public XDate iCTime;
  public XDate piETime;

  //MEMBER FUNCTIONS

  /**
   * Encode asn1 values to buffer
   */
  public void encode(ASN1Encoder enc) throws ASN1Exception {
    // encodeSequence returns a marker that endOf later uses to close this SEQUENCE, so every field
    // must be written between those two calls.
    int seq_nr = enc.encodeSequence();

    header.encode(enc);
    iType.encode(enc);
    iMask.encode(enc);
    enc.encodeOctetString(strAttach);
    enc.encodeInteger(iUser);
    // A null optional field is left out of the output entirely. When the field is present,
    // nextIsImplicit replaces the next element's own tag with this one, which is the tag decode
    // checks for at the same position.
    if (piCoupon != null) {
      enc.nextIsImplicit(ASN1Encoder.makeTag(2, 0));
      piCoupon.encode(enc);
    }
    iFeeAll.encode(enc);
    iFeeCoupon.encode(enc);
    iFeeBonus.encode(enc);
    iFeeMoney.encode(enc);
    if (piTunnel != null) {
      enc.nextIsImplicit(ASN1Encoder.makeTag(2, 2));
      piTunnel.encode(enc);
    }
    if (pstrTradeNo != null) {
        enc.nextIsImplicit(ASN1Encoder.makeTag(2, 3));
        enc.encodeOctetString(pstrTradeNo);
    }
    iCTime.encode(enc);
    if (piETime != null) {
      enc.nextIsImplicit(ASN1Encoder.makeTag(2, 4));
      piETime.encode(enc);
    }
    enc.endOf(seq_nr);
  }

  /**
   * Decode asn1 values from buffer
   */
  public void decode(ASN1Decoder dec) throws ASN1Exception {
    int seq_nr = dec.decodeSequence();

    header.decode(dec);
    iType.decode(dec);
    iMask.decode(dec);
    strAttach = dec.decodeOctetString();
    iUser = dec.decodeInteger();
    // nextIsOptional returns true when the element with this tag is absent, so the block runs only
    // when it is there. When the element is absent, the field keeps its prior value, which is null
    // on a new instance.
    if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 0))) {
      piCoupon = new XInt64();
      dec.nextIsImplicit(ASN1Decoder.makeTag(2, 0));
      piCoupon.decode(dec);
    }
    iFeeAll.decode(dec);
    iFeeCoupon.decode(dec);
    iFeeBonus.decode(dec);
    iFeeMoney.decode(dec);
    if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 2))) {
      piTunnel = new TradePaymentTunnel();
      dec.nextIsImplicit(ASN1Decoder.makeTag(2, 2));
      piTunnel.decode(dec);
    }
    if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 3))) {
      // No object is created beforehand here because decodeOctetString itself returns the array
      // that is stored.
      dec.nextIsImplicit(ASN1Decoder.makeTag(2, 3));
      pstrTradeNo = dec.decodeOctetString();
    }
    iCTime.decode(dec);
    if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 4))) {
      piETime = new XDate();
      dec.nextIsImplicit(ASN1Decoder.makeTag(2, 4));
      piETime.decode(dec);
    }
    dec.endOf(seq_nr);
  }

  /**
   * Print asn1 values to output stream
   */
  public void print(PrintStream os,int indent) {
    // Each field goes on its own line, indented two spaces deeper than indent, and nested values
    // receive indent + 2. For indent 0, fields start after 2 spaces and the closing brace has
    // none.
    int ii;
    os.println("{ -- SEQUENCE --");
    for (ii = 0; ii < indent + 2; ii++) os.print(' ');
    os.print("header = ");
    header.print(os, indent + 2);
    os.println(',');
    for (ii = 0; ii < indent + 2; ii++) os.print(' ');
    os.print("iType = ");
    iType.print(os, indent + 2);
    os.println(',');
    for (ii = 0; ii < indent + 2; ii++) os.print(' ');
    os.print("iMask = ");
    iMask.print(os, indent + 2);
    os.println(',');
    for (ii = 0; ii < indent + 2; ii++) os.print(' ');
    os.print("strAttach = ");
    os.print(com.ibm.util.Hex.toString(strAttach));
    os.println(',');
    for (ii = 0; ii < indent + 2; ii++) os.print(' ');
    os.print("iUser = ");
    // iUser must be non-null here, or toString throws a NullPointerException.
    os.print(iUser.toString());
    os.println(',');
    // Optional fields are printed only when present, which mirrors what encode writes.
    if (piCoupon != null) {
      for (ii = 0; ii < indent + 2; ii++) os.print(' ');
      os.print("piCoupon = ");
      piCoupon.print(os, indent + 2);
      os.println(',');
    }
    for (ii = 0; ii < indent + 2; ii++) os.print(' ');
    os.print("iFeeAll = ");
    iFeeAll.print(os, indent + 2);
    os.println(',');
    for (ii = 0; ii < indent + 2; ii++) os.print(' ');
    os.print("iFeeCoupon = ");
    iFeeCoupon.print(os, indent + 2);
    os.println(',');
    for (ii = 0; ii < indent + 2; ii++) os.print(' ');
    os.print("iFeeBonus = ");
    iFeeBonus.print(os, indent + 2);
    os.println(',');
    for (ii = 0; ii < indent + 2; ii++) os.print(' ');
    os.print("iFeeMoney = ");
    iFeeMoney.print(os, indent + 2);
    os.println(',');
    if (piTunnel != null) {
      for (ii = 0; ii < indent + 2; ii++) os.print(' ');
      os.print("piTunnel = ");
      piTunnel.print(os, indent + 2);
      os.println(',');
    }
    if (pstrTradeNo != null) {
        for (ii = 0; ii < indent + 2; ii++) os.print(' ');
        os.print("pstrTradeNo = ");
        os.print(com.ibm.util.Hex.toString(pstrTradeNo));
        os.println(',');
    }
    for (ii = 0; ii < indent + 2; ii++) os.print(' ');
    os.print("iCTime = ");
    iCTime.print(os, indent + 2);
    os.println(',');
    if (piETime != null) {
      for (ii = 0; ii < indent + 2; ii++) os.print(' ');
      os.print("piETime = ");
      piETime.print(os, indent + 2);
      os.println();
    }
    for (ii = 0; ii < indent; ii++) os.print(' ');
    os.print('}');
  }

  public void print(PrintStream os) {
    print(os, 0);
  }

  public String toString() {
      // The print output is collected in memory and turned into text using the platform default
      // charset.
      ByteArrayOutputStream baos = new ByteArrayOutputStream();
      PrintStream ps = new PrintStream(baos);
      print(ps);
      ps.close();
      return baos.toString();
  }

}
