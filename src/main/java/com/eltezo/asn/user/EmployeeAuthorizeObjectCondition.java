/*
 * Carries optional filter values (three integers, a row limit and an ordering list), each absent
 * when null, and maps them to an ASN.1 SEQUENCE whose members carry implicit tags [0] to [4].
 * encode writes only the non-null fields, in tag order; decode checks for each tag in that same
 * order and fills only the fields it finds. The two methods must agree on order and tag numbers
 * for a round trip to work. print shows only the present fields, and toString captures that text.
 */
package com.eltezo.asn.user;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.common.XDBOrderList;
import com.eltezo.asn.common.XDBRowLimit;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

/**
 * asn:   EmployeeAuthorizeObjectCondition ::= SEQUENCE
 *        { piBrand [0] IMPLICIT INTEGER OPTIONAL,
 *          piAuthorize [1] IMPLICIT INTEGER OPTIONAL,
 *          piEmployee [2] IMPLICIT INTEGER OPTIONAL,
 *          pLimit [3] IMPLICIT XDBRowLimit OPTIONAL, plstOrder [4] IMPLICIT XDBOrderList OPTIONAL }
 * java:  EmployeeAuthorizeObjectCondition()
 */

public class
EmployeeAuthorizeObjectCondition
  implements ASN1Type
{
  public BigInteger piBrand;
  public BigInteger piAuthorize;
  public BigInteger piEmployee;
  public XDBRowLimit pLimit;
  public XDBOrderList plstOrder;

  /**
   * With every field null, encode writes an empty SEQUENCE.
   */
  public EmployeeAuthorizeObjectCondition()
  {
    piBrand = null;
    piAuthorize = null;
    piEmployee = null;
    pLimit = null;
    plstOrder = null;
    return;
  }

  /**
   * The three BigInteger references are shared, which is harmless because BigInteger is immutable;
   * the row limit and order list are copied through their own copy constructors.
   */
  public EmployeeAuthorizeObjectCondition(EmployeeAuthorizeObjectCondition arg)
  {
    if (arg.piBrand != null) piBrand = arg.piBrand;
    else piBrand = null;
    if (arg.piAuthorize != null) piAuthorize = arg.piAuthorize;
    else piAuthorize = null;
    if (arg.piEmployee != null) piEmployee = arg.piEmployee;
    else piEmployee = null;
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

    // Per the schema, the implicit tag replaces INTEGER's own tag, so nextIsImplicit comes just
    // before each encode call; a null field writes nothing.
    if (piBrand != null)
    {
      enc.nextIsImplicit(ASN1Encoder.makeTag(2, 0));
      enc.encodeInteger(piBrand);}
    if (piAuthorize != null)
    {
      enc.nextIsImplicit(ASN1Encoder.makeTag(2, 1));
      enc.encodeInteger(piAuthorize);}
    if (piEmployee != null)
    {
      // Here tag number 2 carries an INTEGER, whereas EmployeeAuthorizeCondition uses the same
      // number for an OCTET STRING.
      enc.nextIsImplicit(ASN1Encoder.makeTag(2, 2));
      enc.encodeInteger(piEmployee);}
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
    // A block runs only when nextIsOptional returns false for its tag; fields whose tag is not
    // found keep their previous values, so a reused instance is not cleared.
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
      piEmployee = dec.decodeInteger();
    }
    if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 3)))
    {
      // A fresh XDBRowLimit is created before decoding because the field may still be null.
      pLimit = new XDBRowLimit();
      dec.nextIsImplicit(ASN1Decoder.makeTag(2, 3));
      pLimit.decode(dec);
    }
    if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 4)))
    {
      // The order list is created the same way before its implicit tag is set and it decodes
      // itself.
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
    // Only present fields are printed, each except plstOrder followed by a comma; with only
    // piEmployee 7 at indent 0, the output is the header line, "  piEmployee = 7,", then "}".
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
    if (piEmployee != null)
    {
      for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
      os.print("piEmployee = ");
      os.print(piEmployee.toString());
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
    // The PrintStream is closed to flush it before the buffer is turned into a String with the
    // platform default charset.
    print(ps);
    ps.close();
    return baos.toString();
  }
}
