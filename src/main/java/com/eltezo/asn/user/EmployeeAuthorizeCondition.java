/*
 * Carries optional filter values (two integers, a byte string, a row limit and an ordering list),
 * each absent when null, and maps them to an ASN.1 SEQUENCE whose members carry implicit tags [0]
 * to [4]. encode writes only the non-null fields, in tag order; decode tests for each tag in that
 * same order and fills only the fields it finds. Both methods must keep the same order and tag
 * numbers, or a round trip misreads members. print lists only the present fields, and toString
 * captures that text.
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

/**
 * asn:   EmployeeAuthorizeCondition ::= SEQUENCE
 *        { piBrand [0] IMPLICIT INTEGER OPTIONAL,
 *          piAuthorize [1] IMPLICIT INTEGER OPTIONAL, pstrName [2] IMPLICIT OCTET STRING OPTIONAL,
 *          pLimit [3] IMPLICIT XDBRowLimit OPTIONAL, plstOrder [4] IMPLICIT XDBOrderList OPTIONAL }
 * java:  EmployeeAuthorizeCondition()
 */

public class
EmployeeAuthorizeCondition
  implements ASN1Type
{
  public BigInteger piBrand;
  public BigInteger piAuthorize;
  public byte[] pstrName;
  public XDBRowLimit pLimit;
  public XDBOrderList plstOrder;

  /**
   * With every field null, encode writes an empty SEQUENCE.
   */
  public EmployeeAuthorizeCondition()
  {
    piBrand = null;
    piAuthorize = null;
    pstrName = null;
    pLimit = null;
    plstOrder = null;
    return;
  }

  /**
   * BigInteger is immutable, so its references are shared; the byte array is copied and the row
   * limit and order list go through their own copy constructors, so later changes to arg's nested
   * objects do not reach this copy.
   */
  public EmployeeAuthorizeCondition(EmployeeAuthorizeCondition arg)
  {
    if (arg.piBrand != null) piBrand = arg.piBrand;
    else piBrand = null;
    if (arg.piAuthorize != null) piAuthorize = arg.piAuthorize;
    else piAuthorize = null;
    if (arg.pstrName != null)
    {
      pstrName = new byte[arg.pstrName.length];
      System.arraycopy(arg.pstrName, 0, pstrName, 0, arg.pstrName.length);
    }
    else
      pstrName = null;
    if (arg.pLimit != null) pLimit = new XDBRowLimit(arg.pLimit);
    else pLimit = null;
    if (arg.plstOrder != null) plstOrder = new XDBOrderList(arg.plstOrder);
    else plstOrder = null;
    return;
  }

  public void
  encode(ASN1Encoder enc)
    throws ASN1Exception
  {
    int seq_nr = 0;
    seq_nr = enc.encodeSequence();

    // Per the schema, [0] IMPLICIT replaces INTEGER's own tag, so nextIsImplicit is given tag
    // number 0 just before encodeInteger; a null field writes nothing at all.
    if (piBrand != null)
    {
      enc.nextIsImplicit(ASN1Encoder.makeTag(2, 0));
      enc.encodeInteger(piBrand);}
    if (piAuthorize != null)
    {
      enc.nextIsImplicit(ASN1Encoder.makeTag(2, 1));
      enc.encodeInteger(piAuthorize);}
    if (pstrName != null)
    {
      enc.nextIsImplicit(ASN1Encoder.makeTag(2, 2));
      enc.encodeOctetString(pstrName);}
    // Nested types get their implicit tag the same way: it is set on the encoder right before
    // their own encode call.
    if (pLimit != null)
    {
      enc.nextIsImplicit(ASN1Encoder.makeTag(2, 3));
      pLimit.encode(enc);}
    if (plstOrder != null)
    {
      enc.nextIsImplicit(ASN1Encoder.makeTag(2, 4));
      plstOrder.encode(enc);}
    enc.endOf(seq_nr);
    return;
  }

  public void
  decode(ASN1Decoder dec)
    throws ASN1Exception
  {
    int seq_nr = 0;
    seq_nr = dec.decodeSequence();
    // Each block runs only when nextIsOptional returns false for its tag; fields whose tag is not
    // found are left untouched, so a reused instance keeps earlier values for them.
    if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 0)))
    {
      dec.nextIsImplicit(ASN1Decoder.makeTag(2, 0));
      piBrand = dec.decodeInteger();
    }
    if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 1)))
     {
      dec.nextIsImplicit(ASN1Decoder.makeTag(2, 1));
      piAuthorize = dec.decodeInteger();
    }
    if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 2)))
     {
      dec.nextIsImplicit(ASN1Decoder.makeTag(2, 2));
      pstrName = dec.decodeOctetString();
    }
    if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 3)))
    {
      // A fresh XDBRowLimit is made before decoding because the field may still be null at this
      // point.
      pLimit = new XDBRowLimit();
      dec.nextIsImplicit(ASN1Decoder.makeTag(2, 3));
      pLimit.decode(dec);
    }
    if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 4)))
    {
      plstOrder = new XDBOrderList();
      dec.nextIsImplicit(ASN1Decoder.makeTag(2, 4));
      plstOrder.decode(dec);
    }
    dec.endOf(seq_nr);
    return;
  }

  public void
  print(PrintStream os, int indent)
  {
    // Only non-null fields are printed, and each except plstOrder ends its line with a comma; with
    // piBrand 5 and nothing else at indent 0, the output is the header line, then "  piBrand =
    // 5,", then "}".
    os.println("{ -- SEQUENCE --");

    if (piBrand != null)
    {
      for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
      os.print("piBrand = ");
      os.print(piBrand.toString());
      os.println(',');
    }
    if (piAuthorize != null)
    {
      for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
      os.print("piAuthorize = ");
      os.print(piAuthorize.toString());
      os.println(',');
    }
    if (pstrName != null)
    {
      for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
      os.print("pstrName = ");
      os.print(Hex.toString(pstrName));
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

    for (int ii = 0; ii < indent; ii++) os.print(' ');
    os.print('}');
    return;
  }

  public void
  print(PrintStream os)
  {
    print(os, 0);
    return;
  }

  public String
  toString()
  {
    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    PrintStream ps = new PrintStream(baos);
    print(ps);
    ps.close();
    return baos.toString();
  }
}
