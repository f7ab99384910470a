/*
 * Describes a filter for looking up lottery levels in which every criterion is optional, and
 * converts it to and from an ASN.1 SEQUENCE. A null field means the criterion is absent: encode
 * skips it, print omits it, and decode sets it only when its tag appears. Each present field is
 * written under its own implicit tag, numbered 0 to 9 in field order, so the decoder can tell
 * which optional fields were sent. Encode and decode must keep the same tag numbers in the same
 * order.
 */
package com.eltezo.asn.lottery;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.common.XDBOrderList;
import com.eltezo.asn.common.XDBRowLimit;
import com.eltezo.asn.common.XInt32List;
import com.eltezo.asn.common.XIntervalInt32;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

/**
 * Optional conditions for selecting lottery levels.
 */
public class LotteryLevelCondition
		implements
			ASN1Type
{
  /**
   * The BigInteger fields each hold one exact value; piLevel, piQuantity, piRQuantity and piWeight
   * hold an XIntervalInt32, and plstType holds an XInt32List. All start null, which means no
   * criterion.
   */
  public BigInteger       piBrand    = null;
  public BigInteger       piLottery  = null;
  public XIntervalInt32 piLevel    = null;
  public XInt32List            plstType   = null;
  public XIntervalInt32 piQuantity = null;
  public XIntervalInt32 piRQuantity  = null;
  public XIntervalInt32 piWeight   = null;
  public BigInteger       piVisible  = null;
  public XDBRowLimit    pLimit     = null;
  public XDBOrderList   plstOrder  = null;

  public LotteryLevelCondition()
  {
  }

  public LotteryLevelCondition(LotteryLevelCondition arg)
  {
    // The null checks keep absent criteria absent in the copy. The immutable BigIntegers are
    // shared, and the other fields are rebuilt through their own copy constructors.
    if (arg.piBrand != null) piBrand = arg.piBrand;
    if (arg.piLottery != null) piLottery = arg.piLottery;
    if (arg.piLevel != null) piLevel = new XIntervalInt32(arg.piLevel);
    if (arg.plstType != null) plstType = new XInt32List(arg.plstType);
    if (arg.piQuantity != null) piQuantity = new XIntervalInt32(arg.piQuantity);
    if (arg.piRQuantity != null) piRQuantity = new XIntervalInt32(arg.piRQuantity);
    if (arg.piWeight != null) piWeight = new XIntervalInt32(arg.piWeight);
    if (arg.piVisible != null) piVisible = arg.piVisible;
    if (arg.pLimit != null) pLimit = new XDBRowLimit(arg.pLimit);
    if (arg.plstOrder != null) plstOrder = new XDBOrderList(arg.plstOrder);
  }

  public void encode(ASN1Encoder enc) throws ASN1Exception
  {
    int seq_nr = enc.encodeSequence();
    // The implicit tag is set just before the value it labels, and its number must match the
    // decode side: piBrand is tag 0, and the numbers rise by one per field up to plstOrder at tag
    // 9.
    if (piBrand != null)
    {
      enc.nextIsImplicit(ASN1Encoder.makeTag(2, 0));
      enc.encodeInteger(piBrand);
    }
    if (piLottery != null)
    {
      enc.nextIsImplicit(ASN1Encoder.makeTag(2, 1));
      enc.encodeInteger(piLottery);
    }
    if (piLevel != null)
    {
      enc.nextIsImplicit(ASN1Encoder.makeTag(2, 2));
      piLevel.encode(enc);
    }
    if (plstType != null)
    {
      enc.nextIsImplicit(ASN1Encoder.makeTag(2, 3));
      plstType.encode(enc);
    }
    if (piQuantity != null)
    {
      enc.nextIsImplicit(ASN1Encoder.makeTag(2, 4));
      piQuantity.encode(enc);
    }
    if (piRQuantity != null)
    {
      enc.nextIsImplicit(ASN1Encoder.makeTag(2, 5));
      piRQuantity.encode(enc);
    }
    if (piWeight != null)
    {
      enc.nextIsImplicit(ASN1Encoder.makeTag(2, 6));
      piWeight.encode(enc);
    }
    if (piVisible != null)
    {
      enc.nextIsImplicit(ASN1Encoder.makeTag(2, 7));
      enc.encodeInteger(piVisible);
    }
    if (pLimit != null)
    {
      enc.nextIsImplicit(ASN1Encoder.makeTag(2, 8));
      pLimit.encode(enc);
    }
    if (plstOrder != null)
    {
      enc.nextIsImplicit(ASN1Encoder.makeTag(2, 9));
      plstOrder.encode(enc);
    }
    enc.endOf(seq_nr);
  }

  public void decode(ASN1Decoder dec) throws ASN1Exception
  {
    // Absent fields are not reset, so decoding into a reused instance keeps its earlier criteria
    // for every tag missing from the input.
    int seq_nr = dec.decodeSequence();
    // A field is decoded only when nextIsOptional returns false for its tag; the same implicit tag
    // is then declared before reading. For input that holds only tags 1 and 7, only piLottery and
    // piVisible are set, and the other eight checks fall through.
    if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 0)))
    {
      dec.nextIsImplicit(ASN1Decoder.makeTag(2, 0));
      piBrand = dec.decodeInteger();
    }
    if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 1)))
    {
      dec.nextIsImplicit(ASN1Decoder.makeTag(2, 1));
      piLottery = dec.decodeInteger();
    }
    if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 2)))
    {
      // An object is created only for a field that is present, so absent interval, list, limit and
      // order fields stay null in a new instance.
      piLevel = new XIntervalInt32();
      dec.nextIsImplicit(ASN1Decoder.makeTag(2, 2));
      piLevel.decode(dec);
    }
    if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 3)))
    {
      plstType = new XInt32List();
      dec.nextIsImplicit(ASN1Decoder.makeTag(2, 3));
      plstType.decode(dec);
    }
    if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 4)))
    {
      piQuantity = new XIntervalInt32();
      dec.nextIsImplicit(ASN1Decoder.makeTag(2, 4));
      piQuantity.decode(dec);
    }
    if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 5)))
    {
      piRQuantity = new XIntervalInt32();
      dec.nextIsImplicit(ASN1Decoder.makeTag(2, 5));
      piRQuantity.decode(dec);
    }
    if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 6)))
    {
      piWeight = new XIntervalInt32();
      dec.nextIsImplicit(ASN1Decoder.makeTag(2, 6));
      piWeight.decode(dec);
    }
    if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 7)))
    {
      dec.nextIsImplicit(ASN1Decoder.makeTag(2, 7));
      piVisible = dec.decodeInteger();
    }
    if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 8)))
    {
      pLimit = new XDBRowLimit();
      dec.nextIsImplicit(ASN1Decoder.makeTag(2, 8));
      pLimit.decode(dec);
    }
    if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 9)))
    {
      plstOrder = new XDBOrderList();
      dec.nextIsImplicit(ASN1Decoder.makeTag(2, 9));
      plstOrder.decode(dec);
    }
    dec.endOf(seq_nr);
  }

  /**
   * Prints only the non-null criteria, each on its own indented line ending in a comma, except
   * plstOrder, which ends with a plain newline.
   */
  public void print(PrintStream os, int indent)
  {
    os.println("{ -- SEQUENCE --");
    if (piBrand != null)
    {
      for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
      os.print("piBrand = ");
      os.print(piBrand.toString());
      os.println(',');
    }
    if (piLottery != null)
    {
      for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
      os.print("piLottery = ");
      os.print(piLottery.toString());
      os.println(',');
    }
    if (piLevel != null)
    {
      for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
      os.print("piLevel = ");
      piLevel.print(os, indent + 2);
      os.println(',');
    }
    if (plstType != null)
    {
      for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
      os.print("plstType = ");
      plstType.print(os, indent + 2);
      os.println(',');
    }
    if (piQuantity != null)
    {
      for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
      os.print("piQuantity = ");
      piQuantity.print(os, indent + 2);
      os.println(',');
    }
    if (piRQuantity != null)
    {
      for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
      os.print("piRQuantity = ");
      piRQuantity.print(os, indent + 2);
      os.println(',');
    }
    if (piWeight != null)
    {
      for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
      os.print("piWeight = ");
      piWeight.print(os, indent + 2);
      os.println(',');
    }
    if (piVisible != null)
    {
      for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
      os.print("piVisible = ");
      os.print(piVisible.toString());
      os.println(',');
    }
    if (pLimit != null)
    {
      for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
      os.print("pLimit = ");
      pLimit.print(os, indent + 2);
      os.println(',');
    }
    if (plstOrder != null)
    {
      for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
      os.print("plstOrder = ");
      plstOrder.print(os, indent + 2);
      os.println();
    }
    // The closing brace gets no newline, so an enclosing print can continue on the same line.
    for (int ii = 0; ii < indent; ii++) os.print(' ');
    os.print('}');
  }

  public void print(PrintStream os)
  {
    print(os, 0);
  }

  public String toString()
  {
    // Renders through print into a byte buffer; closing the stream flushes it before the buffer is
    // read.
    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    PrintStream ps = new PrintStream(baos);
    print(ps);
    ps.close();
    return baos.toString();
  }
}
