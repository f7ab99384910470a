/*
 * Holds a set of optional criteria in which a null field means the criterion is absent and is left
 * out of the encoding. encode writes each present field under its own implicit tag, numbered 0
 * through 6 in declaration order. decode probes those tags in the same order and creates an object
 * only for the fields that are present. print lists only the non-null fields.
 */
package com.eltezo.asn.trade;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.common.XDBOrderList;
import com.eltezo.asn.common.XDBRowLimit;
import com.eltezo.asn.common.XInt64;
import com.eltezo.asn.common.XIntervalInt32;

import java.io.PrintStream;

public class RefCatalogueCondition
  implements ASN1Type
{
  /**
   * Every field defaults to null, so a condition with nothing set encodes as an empty SEQUENCE.
   */
  public XInt64 piDoc = null;
  public java.math.BigInteger piMdse = null;
  public java.math.BigInteger piMarque = null;
  public java.math.BigInteger piRefMarque = null;
  public XIntervalInt32 piQuantity = null;
  public XDBRowLimit pLimit = null;
  public XDBOrderList plstOrder = null;
  
  public RefCatalogueCondition()
  { super(); }

  /**
   * Fields that are null in arg stay null here. The object-typed fields are rebuilt through their
   * copy constructors, while the BigInteger fields are shared.
   */
  public RefCatalogueCondition(final RefCatalogueCondition arg)
  {
    super();
    if (arg.piDoc != null)
      piDoc = new XInt64(arg.piDoc);
    if (arg.piMdse != null)
      piMdse = arg.piMdse;
    if (arg.piMarque != null)
      piMarque = arg.piMarque;
    if (arg.piRefMarque != null)
      piRefMarque = arg.piRefMarque;
    if (arg.piQuantity != null)
      piQuantity = new XIntervalInt32(arg.piQuantity);
    if (arg.pLimit != null)
      pLimit = new XDBRowLimit(arg.pLimit);
    if (arg.plstOrder != null)
      plstOrder = new XDBOrderList(arg.plstOrder);
  }

  public void encode(final ASN1Encoder pEncoder)
    throws ASN1Exception
  {
    // Each tag number is tied to one field and must equal the number decode uses for it. Changing
    // either side alone makes decode skip the field or read it into the wrong one.
    int seq_nr = pEncoder.encodeSequence();
    if (piDoc != null)
    {
      pEncoder.nextIsImplicit(ASN1Encoder.makeTag(2, 0));
      piDoc.encode(pEncoder);
    }
    if (piMdse != null)
    {
      pEncoder.nextIsImplicit(ASN1Encoder.makeTag(2, 1));
      pEncoder.encodeInteger(piMdse);
    }
    if (piMarque != null)
    {
      pEncoder.nextIsImplicit(ASN1Encoder.makeTag(2, 2));
      pEncoder.encodeInteger(piMarque);
    }
    if (piRefMarque != null)
    {
      pEncoder.nextIsImplicit(ASN1Encoder.makeTag(2, 3));
      pEncoder.encodeInteger(piRefMarque);
    }
    if (piQuantity != null)
    {
      pEncoder.nextIsImplicit(ASN1Encoder.makeTag(2, 4));
      piQuantity.encode(pEncoder);
    }
    if (pLimit != null)
    {
      pEncoder.nextIsImplicit(ASN1Encoder.makeTag(2, 5));
      pLimit.encode(pEncoder);
    }
    if (plstOrder != null)
    {
      pEncoder.nextIsImplicit(ASN1Encoder.makeTag(2, 6));
      plstOrder.encode(pEncoder);
    }
    pEncoder.endOf(seq_nr);
  }

  public void decode(final ASN1Decoder pDecoder)
    throws ASN1Exception
  {
    // Fields missing from the input are not reset and keep whatever they held before, so decode
    // into a fresh object to get only what was sent.
    int seq_nr = pDecoder.decodeSequence();
    // A field is read only when nextIsOptional reports false for its tag. The checks follow
    // encode's order, so input that holds only tags 1 and 5 fills piMdse and pLimit and leaves the
    // other five untouched.
    if (!pDecoder.nextIsOptional(ASN1Decoder.makeTag(2, 0)))
    {
      // The holder object is created only after the tag is known to be present, and is then filled
      // in place under the same implicit tag.
      piDoc = new XInt64();
      pDecoder.nextIsImplicit(ASN1Decoder.makeTag(2, 0));
      piDoc.decode(pDecoder);
    }
    if (!pDecoder.nextIsOptional(ASN1Decoder.makeTag(2, 1)))
    {
      pDecoder.nextIsImplicit(ASN1Decoder.makeTag(2, 1));
      piMdse = pDecoder.decodeInteger();
    }
    if (!pDecoder.nextIsOptional(ASN1Decoder.makeTag(2, 2)))
    {
      pDecoder.nextIsImplicit(ASN1Decoder.makeTag(2, 2));
      piMarque = pDecoder.decodeInteger();
    }
    if (!pDecoder.nextIsOptional(ASN1Decoder.makeTag(2, 3)))
    {
      pDecoder.nextIsImplicit(ASN1Decoder.makeTag(2, 3));
      piRefMarque = pDecoder.decodeInteger();
    }
    // piQuantity is the one object-typed field filled from tag 4. It goes through XIntervalInt32's
    // own decode, just as piDoc goes through XInt64's.
    if (!pDecoder.nextIsOptional(ASN1Decoder.makeTag(2, 4)))
    {
      piQuantity = new XIntervalInt32();
      pDecoder.nextIsImplicit(ASN1Decoder.makeTag(2, 4));
      piQuantity.decode(pDecoder);
    }
    if (!pDecoder.nextIsOptional(ASN1Decoder.makeTag(2, 5)))
    {
      pLimit = new XDBRowLimit();
      pDecoder.nextIsImplicit(ASN1Decoder.makeTag(2, 5));
      pLimit.decode(pDecoder);
    }
    if (!pDecoder.nextIsOptional(ASN1Decoder.makeTag(2, 6)))
    {
      plstOrder = new XDBOrderList();
      pDecoder.nextIsImplicit(ASN1Decoder.makeTag(2, 6));
      plstOrder.decode(pDecoder);
    }
    pDecoder.endOf(seq_nr);
  }

  /**
   * Each present field goes on its own line at indent plus two. Every field except plstOrder is
   * followed by a comma and newline, while plstOrder ends with a plain newline.
   */
  public void print(PrintStream os, int indent)
  {
    os.println("{ -- SEQUENCE --");

    if (piDoc != null)
    {
      for (int i = 0; i < indent + 2; i++)
        os.print(' ');
      os.print("piDoc = ");
      piDoc.print(os, indent + 2);
      os.println(',');
    }
    if (piMdse != null)
    {
      for (int i = 0; i < indent + 2; i++)
        os.print(' ');
      os.print("piMdse = ");
      os.print(piMdse.toString());
      os.println(',');
    }
    if (piMarque != null)
    {
      for (int i = 0; i < indent + 2; i++)
        os.print(' ');
      os.print("piMarque = ");
      os.print(piMarque.toString());
      os.println(',');
    }
    if (piRefMarque != null)
    {
      for (int i = 0; i < indent + 2; i++)
        os.print(' ');
      os.print("piRefMarque = ");
      os.print(piRefMarque.toString());
      os.println(',');
    }
    if (piQuantity != null)
    {
      for (int i = 0; i < indent + 2; i++)
        os.print(' ');
      os.print("piQuantity = ");
      piQuantity.print(os, indent + 2);
      os.println(',');
    }
    if (pLimit != null)
    {
      for (int i = 0; i < indent + 2; i++)
        os.print(' ');
      os.print("pLimit = ");
      pLimit.print(os, indent + 2);
      os.println(',');
    }
    if (plstOrder != null)
    {
      for (int i = 0; i < indent + 2; i++)
        os.print(' ');
      os.print("plstOrder = ");
      plstOrder.print(os, indent + 2);
      os.println();
    }
    for (int i = 0; i < indent; i++)
      os.print(' ');
    os.print('}');
  }

  public void print(PrintStream os)
  { print(os, 0); }

  public String toString()
  {
    java.io.ByteArrayOutputStream baos = new java.io.ByteArrayOutputStream();
    PrintStream ps = new PrintStream(baos);
    print(ps);
    ps.close();
    return baos.toString();
  }

}
