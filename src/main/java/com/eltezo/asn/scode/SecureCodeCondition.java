/*
 * Holds nine values as an ASN.1 SEQUENCE in which every field is optional, with null marking an
 * absent field. Each field has its own context tag, numbered 0 through 8 in declaration order.
 * encode writes only the non-null fields, and decode recognises each one by its tag. Besides
 * single values, it carries a status list, a row limit and an order list.
 */
package com.eltezo.asn.scode;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.ibm.util.Hex;
import com.eltezo.asn.common.XDBOrderList;
import com.eltezo.asn.common.XDBRowLimit;
import com.eltezo.asn.common.XInt32Ex;
import com.eltezo.asn.common.XInt32List;
import com.eltezo.asn.common.XInt64;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

public class SecureCodeCondition implements ASN1Type
{
  public BigInteger piBrand;
  public XInt64 piSid;
  public byte[] pstrQRCode;
  public XInt32Ex piMdse;
  public XInt32Ex piMarque;
  public BigInteger piHolder;
  public XInt32List plstStatus;
  public XDBRowLimit pLimit;
  public XDBOrderList plstOrder;

  /**
   * Every field starts null, so a fresh instance encodes as an empty SEQUENCE and prints only its
   * braces.
   */
  public SecureCodeCondition()
  {
    piBrand = null;
    piSid = null;
    pstrQRCode = null;
    piMdse = null;
    piMarque = null;
    piHolder = null;
    plstStatus = null;
    pLimit = null;
    plstOrder = null;
  }

  /**
   * Only non-null fields are copied. BigInteger values are shared because they are immutable, the
   * QR bytes get a new array, and the remaining fields go through their own types' copy
   * constructors.
   */
  public SecureCodeCondition(SecureCodeCondition arg)
  {
    if (arg.piBrand != null) piBrand = arg.piBrand;
    if (arg.piSid != null) piSid = new XInt64(arg.piSid);
    if (arg.pstrQRCode != null) {
      pstrQRCode = new byte[arg.pstrQRCode.length];
      System.arraycopy(arg.pstrQRCode, 0, pstrQRCode, 0, arg.pstrQRCode.length);
    }
    if (arg.piMdse != null) piMdse = new XInt32Ex(arg.piMdse);
    if (arg.piMarque != null) piMarque = new XInt32Ex(arg.piMarque);
    if (arg.piHolder != null) piHolder = arg.piHolder;
    if (arg.plstStatus != null) plstStatus = new XInt32List(arg.plstStatus);
    if (arg.pLimit != null) pLimit = new XDBRowLimit(arg.pLimit);
    if (arg.plstOrder != null) plstOrder = new XDBOrderList(arg.plstOrder);
  }

  public void encode(ASN1Encoder enc) throws ASN1Exception
  {
    int seq_nr = enc.encodeSequence(); 
    // An implicit tag replaces the value's own tag with the context tag. This lets the decoder
    // tell piBrand and piHolder apart even though both are INTEGERs, and place every other present
    // field when some fields are missing.
    if (piBrand != null )
    {
      enc.nextIsImplicit(ASN1Encoder.makeTag(2, 0));
      enc.encodeInteger(piBrand);
    }
    if (piSid != null )
    {
      enc.nextIsImplicit(ASN1Encoder.makeTag(2, 1));
      piSid.encode(enc);
    }
    if (pstrQRCode != null )
    {
      enc.nextIsImplicit(ASN1Encoder.makeTag(2, 2));
      enc.encodeOctetString(pstrQRCode);
    }
    if (piMdse != null )
    {
      // piMdse and piMarque use explicit tags instead. The value keeps its own encoding and is
      // wrapped inside a constructed [3] or [4] element, and the endOf call right after the inner
      // encode closes that wrapper.
      int ex_id_piMdse1 = enc.encodeExplicit(ASN1Encoder.makeTag(2, 3));
      piMdse.encode(enc);
      enc.endOf(ex_id_piMdse1);
    }
    if (piMarque != null )
    {
      int ex_id_piMarque1 = enc.encodeExplicit(ASN1Encoder.makeTag(2, 4));
      piMarque.encode(enc);
      enc.endOf(ex_id_piMarque1);
    }
    if (piHolder != null )
    {
      enc.nextIsImplicit(ASN1Encoder.makeTag(2, 5));
      enc.encodeInteger(piHolder);
    }
    if (plstStatus != null )
    {
      enc.nextIsImplicit(ASN1Encoder.makeTag(2, 6));
      plstStatus.encode(enc);
    }
    if (pLimit != null )
    {
      enc.nextIsImplicit(ASN1Encoder.makeTag(2, 7));
      pLimit.encode(enc);
    }
    if (plstOrder != null )
    {
      enc.nextIsImplicit(ASN1Encoder.makeTag(2, 8));
      plstOrder.encode(enc);
    }
    // decode tests the tags in this same order, from 0 to 8, so any change to the field order has
    // to be made in both methods.
    enc.endOf(seq_nr);
  }

  public void decode(ASN1Decoder dec) throws ASN1Exception
  {
    int seq_nr = dec.decodeSequence(); 
    // When nextIsOptional returns true, the next element does not carry this tag and the field is
    // skipped. A skipped field keeps its current value, which is null only for a fresh instance.
    if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 0)))
    {
      dec.nextIsImplicit(ASN1Decoder.makeTag(2, 0));
      piBrand = dec.decodeInteger();
    }
    if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 1)))
    {
      // The holder object is created only when the field is present, so an absent field stays null
      // rather than becoming an empty value.
      piSid = new XInt64();
      dec.nextIsImplicit(ASN1Decoder.makeTag(2, 1));
      piSid.decode(dec);
    }
    if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 2)))
    {
      dec.nextIsImplicit(ASN1Decoder.makeTag(2, 2));
      pstrQRCode = dec.decodeOctetString();
    }
    if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 3)))
    {
      piMdse = new XInt32Ex();
      // decodeExplicit opens the [3] wrapper that encode added. The matching endOf closes it once
      // the inner XInt32Ex has been read.
      int ex_id_piMdse1 = dec.decodeExplicit(ASN1Decoder.makeTag(2, 3));
      piMdse.decode(dec);
      dec.endOf(ex_id_piMdse1);
    }
    if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 4)))
    {
      piMarque = new XInt32Ex();
      int ex_id_piMarque1 = dec.decodeExplicit(ASN1Decoder.makeTag(2, 4));
      piMarque.decode(dec);
      dec.endOf(ex_id_piMarque1);
    }
    if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 5)))
    {
      dec.nextIsImplicit(ASN1Decoder.makeTag(2, 5));
      piHolder = dec.decodeInteger();
    }
    if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 6)))
    {
      plstStatus = new XInt32List();
      dec.nextIsImplicit(ASN1Decoder.makeTag(2, 6));
      plstStatus.decode(dec);
    }
    if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 7)))
    {
      pLimit = new XDBRowLimit();
      dec.nextIsImplicit(ASN1Decoder.makeTag(2, 7));
      pLimit.decode(dec);
    }
    if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 8)))
    {
      plstOrder = new XDBOrderList();
      dec.nextIsImplicit(ASN1Decoder.makeTag(2, 8));
      plstOrder.decode(dec);
    }
    dec.endOf(seq_nr);
  }

  public void print(PrintStream os, int indent)
  {
    // Prints only non-null fields, each followed by a comma except plstOrder. With only piBrand
    // set to 5 at indent 0, the output is "{ -- SEQUENCE --", "  piBrand = 5,", "}", and the comma
    // remains because plstOrder is absent.
    os.println("{ -- SEQUENCE --");
    int ii;
    if( piBrand != null ) {
      for (ii=0; ii<indent+2; ii++) os.print(' ');
      os.print("piBrand = ");
      os.print(piBrand.toString());
      os.println(',');
    }
    if( piSid != null ) {
      for (ii=0; ii<indent+2; ii++) os.print(' ');
      os.print("piSid = ");
      piSid.print(os, indent+2);
      os.println(',');
    }
    if( pstrQRCode != null ) {
      for (ii=0; ii<indent+2; ii++) os.print(' ');
      os.print("pstrQRCode = ");
      os.print(Hex.toString(pstrQRCode));
      os.println(',');
    }
    if( piMdse != null ) {
      for (ii=0; ii<indent+2; ii++) os.print(' ');
      os.print("piMdse = ");
      piMdse.print(os, indent+2);
      os.println(',');
    }
    if( piMarque != null ) {
      for (ii=0; ii<indent+2; ii++) os.print(' ');
      os.print("piMarque = ");
      piMarque.print(os, indent+2);
      os.println(',');
    }
    if( piHolder != null ) {
      for (ii=0; ii<indent+2; ii++) os.print(' ');
      os.print("piHolder = ");
      os.print(piHolder.toString());
      os.println(',');
    }
    if( plstStatus != null ) {
      for (ii=0; ii<indent+2; ii++) os.print(' ');
      os.print("plstStatus = ");
      plstStatus.print(os, indent+2);
      os.println(',');
    }
    if( pLimit != null ) {
      for (ii=0; ii<indent+2; ii++) os.print(' ');
      os.print("pLimit = ");
      pLimit.print(os, indent+2);
      os.println(',');
    }
    if( plstOrder != null ) {
      for (ii=0; ii<indent+2; ii++) os.print(' ');
      os.print("plstOrder = ");
      plstOrder.print(os, indent+2);
      // No comma here, because plstOrder is always the last field printed.
      os.println();
    }
    for (ii=0; ii<indent; ii++) os.print(' ');
    os.print('}');
  }

  public void print(PrintStream os)
  {
    print(os, 0);
  }

  public String toString()
  {
    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    PrintStream ps = new PrintStream(baos);
    print(ps);
    ps.close();
    return baos.toString();
  }
}
