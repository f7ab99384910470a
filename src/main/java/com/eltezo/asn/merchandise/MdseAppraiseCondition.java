/*
 * Describes a filter for appraisal queries as an ASN.1 SEQUENCE in which every member is OPTIONAL
 * and a null field means absent. Each present member is written with an implicit tag of class 2
 * and its own number 0 to 5, so the decoder tells members apart by tag rather than by position.
 * encode, decode and print all visit the members in that same tag order. The nested interval, row
 * limit and order list use their own encode, decode and print.
 */
package com.eltezo.asn.merchandise;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.common.XDBOrderList;
import com.eltezo.asn.common.XDBRowLimit;
import com.eltezo.asn.common.XIntervalDate;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

//
// This class contains encoder, decoder and print methods for the type MdseAppraiseCondition.
//
public class MdseAppraiseCondition implements ASN1Type
{
  //
  //  mdse appraisal condition
  // select condition to retrieve list of full informations
  // from DB
  // pi are identification data (primary identifiers)
  // p are parameters
  //
  public BigInteger piMdse = null;         //  mdse appraisal PK, mdse ref (OPTIONAL)
  public BigInteger piAppr = null;         //  mdse appraisal PK, appraiser (OPTIONAL)
  public BigInteger piUser = null;         //  user filter (OPTIONAL)
  public XIntervalDate piCTime = null;         //  creation time filter (OPTIONAL)
  public XDBRowLimit pLimit = null;         // max row count in result set (OPTIONAL)
  public XDBOrderList plstOrder = null;         //  list of order criteria (column, direction) (OPTIONAL)

  /**
   * All fields start null, so a fresh condition encodes as an empty SEQUENCE and prints as the
   * header line followed by "}".
   */
  public MdseAppraiseCondition()
  {
  }
    
  /**
   * Null fields in arg stay null here; present nested objects are copied through their copy
   * constructors, while BigInteger values are shared as immutable objects.
   */
  public MdseAppraiseCondition(MdseAppraiseCondition arg)
  {
    if (arg.piMdse != null)
      piMdse = arg.piMdse;
    if (arg.piAppr != null)
      piAppr = arg.piAppr;
    if (arg.piUser != null)
      piUser = arg.piUser;
    if (arg.piCTime != null)
      piCTime = new XIntervalDate(arg.piCTime);
    if (arg.pLimit != null)
      pLimit = new XDBRowLimit(arg.pLimit);
    if (arg.plstOrder != null)
      plstOrder = new XDBOrderList(arg.plstOrder);
  }

  public void encode(ASN1Encoder enc) throws ASN1Exception
  {
    int seq_nr;

    seq_nr = enc.encodeSequence( );
    // Only non-null members are written; for piMdse = 7 and pLimit set, the sequence holds tag 0
    // carrying 7 followed by tag 4 carrying the row limit, with tags 1, 2, 3 and 5 simply missing.
    if (piMdse != null) {
      // nextIsImplicit comes right before the value's encode call because it makes that next value
      // carry this tag in place of its usual one.
      enc.nextIsImplicit(ASN1Encoder.makeTag(2, 0));
      enc.encodeInteger(piMdse);
    }
    if (piAppr != null) {
      enc.nextIsImplicit(ASN1Encoder.makeTag(2, 1));
      enc.encodeInteger(piAppr);
    }
    if (piUser != null) {
      enc.nextIsImplicit(ASN1Encoder.makeTag(2, 2));
      enc.encodeInteger(piUser);
    }
    if (piCTime != null) {
      enc.nextIsImplicit(ASN1Encoder.makeTag(2, 3));
      piCTime.encode(enc);
    }
    if (pLimit != null) {
      enc.nextIsImplicit(ASN1Encoder.makeTag(2, 4));
      pLimit.encode(enc);
    }
    if (plstOrder != null) {
      enc.nextIsImplicit(ASN1Encoder.makeTag(2, 5));
      plstOrder.encode(enc);
    }
    enc.endOf(seq_nr);
  }

  public void decode(ASN1Decoder dec) throws ASN1Exception
  {
    int seq_nr;

    seq_nr = dec.decodeSequence( );
    // A member is read only when nextIsOptional returns false for its tag; otherwise the field is
    // left unchanged, which is null for a freshly built object.
    if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 0))) {
      dec.nextIsImplicit(ASN1Decoder.makeTag(2, 0));
      piMdse = dec.decodeInteger();
    }
    if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 1))) {
      dec.nextIsImplicit(ASN1Decoder.makeTag(2, 1));
      piAppr = dec.decodeInteger();
    }
    if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 2))) {
      dec.nextIsImplicit(ASN1Decoder.makeTag(2, 2));
      piUser = dec.decodeInteger();
    }
    if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 3))) {
      // The nested object is created just before decoding because the field defaults to null and
      // decode fills an existing instance.
      piCTime = new XIntervalDate();
      dec.nextIsImplicit(ASN1Decoder.makeTag(2, 3));
      piCTime.decode(dec);
    }
    if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 4))) {
      pLimit = new XDBRowLimit();
      dec.nextIsImplicit(ASN1Decoder.makeTag(2, 4));
      pLimit.decode(dec);
    }
    // Tags are probed in ascending order, the same order encode writes them.
    if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 5))) {
      plstOrder = new XDBOrderList();
      dec.nextIsImplicit(ASN1Decoder.makeTag(2, 5));
      plstOrder.decode(dec);
    }
    dec.endOf(seq_nr);
  }

  /**
   * Absent members are left out of the output entirely; present ones appear at indent + 2, and
   * nested values get the same deeper indent.
   */
  public void print(PrintStream os, int indent)
  {
    int ii = 0;
    os.println("{ -- SEQUENCE --");

    if (piMdse != null) {
      for (ii = 0; ii < indent + 2; ++ii) os.print(' ');
      os.print("piMdse = ");
      os.print(piMdse.toString());
      os.println(',');
    }
    if (piAppr != null) {
      for (ii = 0; ii < indent + 2; ++ii) os.print(' ');
      os.print("piAppr = ");
      os.print(piAppr.toString());
      os.println(',');
    }
    if (piUser != null) {
      for (ii = 0; ii < indent + 2; ++ii) os.print(' ');
      os.print("piUser = ");
      os.print(piUser.toString());
      os.println(',');
    }
    if (piCTime != null) {
      for (ii = 0; ii < indent + 2; ++ii) os.print(' ');
      os.print("piCTime = ");
      piCTime.print(os, indent + 2);
      os.println(',');
    }
    if (pLimit != null) {
      for (ii = 0; ii < indent + 2; ++ii) os.print(' ');
      os.print("pLimit = ");
      pLimit.print(os, indent + 2);
      os.println(',');
    }
    if (plstOrder != null) {
      for (ii = 0; ii < indent + 2; ++ii) os.print(' ');
      os.print("plstOrder = ");
      plstOrder.print(os, indent + 2);
      os.println();
    }

    for (ii = 0; ii < indent; ++ii) os.print(' ');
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
