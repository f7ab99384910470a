/*
 * Holds a search condition coded as an ASN.1 SEQUENCE: one mandatory integer iEmployee followed by
 * up to ten optional fields, each of which is present only when it is non-null. encode writes the
 * fields in a fixed order and gives each optional field its own implicit tag of class 2. decode
 * reads them back in the same order, so the tag numbers and their order must stay in step across
 * both methods. print renders a nested text form, and toString captures that text. Nested values
 * render themselves through their own print at a deeper indent.
 */
package com.eltezo.asn.express;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.common.XDBOrderList;
import com.eltezo.asn.common.XDBRowLimit;
import com.eltezo.asn.common.XInt32List;
import com.eltezo.asn.common.XInt64;
import com.eltezo.asn.common.XIntervalDate;
import com.eltezo.asn.common.XIntervalInt32;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

public class ExpressChildDemandCondition
	implements ASN1Type
{
  /**
   * A null value in any p-prefixed field means the field is absent, so encode skips it and print
   * omits it.
   */
  public XInt64 piChild = null;
  public BigInteger piBrand = null;
  public XInt64 piBundle = null;
  public XInt32List plstType = null;
  public XInt32List plstStatus = null;
  public XIntervalInt32 piQuantity = null;
  public XIntervalDate piCTime = null;
  public BigInteger piStaff = null;
  public XDBRowLimit pLimit = null;
  public XDBOrderList plstOrder = null;
  /**
   * This field is mandatory and is written untagged as the first element, so it must be set before
   * encode or print.
   */
  public BigInteger iEmployee;

  public ExpressChildDemandCondition()
  {
  }

  /**
   * iEmployee, piBrand and piStaff share references, which BigInteger's immutability allows. Every
   * other non-null field is rebuilt through its own copy constructor, and null fields stay null.
   * arg itself must not be null.
   */
  public ExpressChildDemandCondition(ExpressChildDemandCondition arg)
  {
    this.iEmployee = arg.iEmployee;
    if (arg.piChild != null)
      this.piChild = new XInt64(arg.piChild);
    if (arg.piBrand != null)
      this.piBrand = arg.piBrand;
    if (arg.piBundle != null)
      this.piBundle = new XInt64(arg.piBundle);
    if (arg.plstType != null)
      this.plstType = new XInt32List(arg.plstType);
    if (arg.plstStatus != null)
      this.plstStatus = new XInt32List(arg.plstStatus);
    if (arg.piQuantity != null)
      this.piQuantity = new XIntervalInt32(arg.piQuantity);
    if (arg.piCTime != null)
      this.piCTime = new XIntervalDate(arg.piCTime);
    if (arg.piStaff != null)
      this.piStaff = arg.piStaff;
    if (arg.pLimit != null)
      this.pLimit = new XDBRowLimit(arg.pLimit);
    if (arg.plstOrder != null)
      this.plstOrder = new XDBOrderList(arg.plstOrder);
  }

  public void encode(ASN1Encoder enc)
	 throws ASN1Exception
  {
    // The returned number must be handed to endOf after the last field, so the encoder closes this
    // same sequence.
    int seq_nr = enc.encodeSequence();

    enc.encodeInteger(this.iEmployee);
    if (this.piChild != null) {
      // nextIsImplicit must come right before the field's encode so that tag number 0 replaces the
      // field's own tag. decode expects the same number at the same position.
      enc.nextIsImplicit(ASN1Encoder.makeTag(2, 0));
      this.piChild.encode(enc);
    }

    if (this.piBrand != null) {
      enc.nextIsImplicit(ASN1Encoder.makeTag(2, 1));
      enc.encodeInteger(this.piBrand);
    }

    if (this.piBundle != null) {
      enc.nextIsImplicit(ASN1Encoder.makeTag(2, 2));
      this.piBundle.encode(enc);
    }

    if (this.plstType != null) {
      enc.nextIsImplicit(ASN1Encoder.makeTag(2, 3));
      this.plstType.encode(enc);
    }

    if (this.plstStatus != null) {
      enc.nextIsImplicit(ASN1Encoder.makeTag(2, 4));
      this.plstStatus.encode(enc);
    }

    if (this.piQuantity != null) {
      enc.nextIsImplicit(ASN1Encoder.makeTag(2, 5));
      this.piQuantity.encode(enc);
    }

    // Tag numbers skip 6 and 7 here, and skip 10 to 14 before pLimit. Each number must match the
    // one decode tests for the same field.
    if (this.piCTime != null) {
      enc.nextIsImplicit(ASN1Encoder.makeTag(2, 8));
      this.piCTime.encode(enc);
    }

    if (this.piStaff != null) {
      enc.nextIsImplicit(ASN1Encoder.makeTag(2, 9));
      enc.encodeInteger(this.piStaff);
    }

    if (this.pLimit != null) {
      enc.nextIsImplicit(ASN1Encoder.makeTag(2, 15));
      this.pLimit.encode(enc);
    }

    if (this.plstOrder != null) {
      enc.nextIsImplicit(ASN1Encoder.makeTag(2, 16));
      this.plstOrder.encode(enc);
    }

    enc.endOf(seq_nr);
  }

  public void decode(ASN1Decoder dec)
	 throws ASN1Exception
  {
    // Fields missing from the input are not reset. When an instance is reused, an absent optional
    // field keeps the value it held before decode.
    int seq_nr = dec.decodeSequence();

    this.iEmployee = dec.decodeInteger();
    // When nextIsOptional returns false, the element tagged 0 is present, so a fresh XInt64 is
    // created and filled. These checks follow encode's tag order, so moving a field in one method
    // means moving it in the other.
    if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 0))) {
      this.piChild = new XInt64();
      dec.nextIsImplicit(ASN1Decoder.makeTag(2, 0));
      this.piChild.decode(dec);
    }

    if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 1))) {
      dec.nextIsImplicit(ASN1Decoder.makeTag(2, 1));
      this.piBrand = dec.decodeInteger();
    }

    if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 2))) {
      this.piBundle = new XInt64();
      dec.nextIsImplicit(ASN1Decoder.makeTag(2, 2));
      this.piBundle.decode(dec);
    }

    if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 3))) {
      this.plstType = new XInt32List();
      dec.nextIsImplicit(ASN1Decoder.makeTag(2, 3));
      this.plstType.decode(dec);
    }

    if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 4))) {
      this.plstStatus = new XInt32List();
      dec.nextIsImplicit(ASN1Decoder.makeTag(2, 4));
      this.plstStatus.decode(dec);
    }

    if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 5))) {
      this.piQuantity = new XIntervalInt32();
      dec.nextIsImplicit(ASN1Decoder.makeTag(2, 5));
      this.piQuantity.decode(dec);
    }

    if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 8))) {
      this.piCTime = new XIntervalDate();
      dec.nextIsImplicit(ASN1Decoder.makeTag(2, 8));
      this.piCTime.decode(dec);
    }

    if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 9))) {
      dec.nextIsImplicit(ASN1Decoder.makeTag(2, 9));
      this.piStaff = dec.decodeInteger();
    }

    if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 15))) {
      this.pLimit = new XDBRowLimit();
      dec.nextIsImplicit(ASN1Decoder.makeTag(2, 15));
      this.pLimit.decode(dec);
    }

    if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 16))) {
      this.plstOrder = new XDBOrderList();
      dec.nextIsImplicit(ASN1Decoder.makeTag(2, 16));
      this.plstOrder.decode(dec);
    }

    dec.endOf(seq_nr);
  }

  /**
   * The opening brace is printed without indent because the caller has already written the label
   * on that line. Fields are indented by indent + 2, and nested values print at that level. For
   * example, with indent 4 the fields start after 6 spaces and the closing brace after 4.
   */
  public void print(PrintStream os, int indent)
  {
    os.println("{ -- SEQUENCE --");

    int ii = 0;
    while (ii < indent + 2) {
      os.print(' ');
      ii++;
    }
    os.print("iEmployee = ");
    os.print(this.iEmployee.toString());
    os.println(',');
    if (this.piChild != null) {
      ii = 0;
      while (ii < indent + 2) {
        os.print(' ');
        ii++;
      }
      os.print("piChild = ");
      this.piChild.print(os, indent + 2);
      os.println(',');
    }
    if (this.piBrand != null) {
      ii = 0;
      while (ii < indent + 2) {
        os.print(' ');
        ii++;
      }
      os.print("piBrand = ");
      os.print(this.piBrand.toString());
      os.println(',');
    }
    if (this.piBundle != null) {
      ii = 0;
      while (ii < indent + 2) {
        os.print(' ');
        ii++;
      }
      os.print("piBundle = ");
      this.piBundle.print(os, indent + 2);
      os.println(',');
    }
    if (this.plstType != null) {
      ii = 0;
      while (ii < indent + 2) {
        os.print(' ');
        ii++;
      }
      os.print("plstType = ");
      this.plstType.print(os, indent + 2);
      os.println(',');
    }
    if (this.plstStatus != null) {
      ii = 0;
      while (ii < indent + 2) {
        os.print(' ');
        ii++;
      }
      os.print("plstStatus = ");
      this.plstStatus.print(os, indent + 2);
      os.println(',');
    }
    if (this.piQuantity != null) {
      ii = 0;
      while (ii < indent + 2) {
        os.print(' ');
        ii++;
      }
      os.print("piQuantity = ");
      this.piQuantity.print(os, indent + 2);
      os.println(',');
    }
    if (this.piCTime != null) {
      ii = 0;
      while (ii < indent + 2) {
        os.print(' ');
        ii++;
      }
      os.print("piCTime = ");
      this.piCTime.print(os, indent + 2);
      os.println(',');
    }
    if (this.piStaff != null) {
      ii = 0;
      while (ii < indent + 2) {
        os.print(' ');
        ii++;
      }
      os.print("piStaff = ");
      os.print(this.piStaff.toString());
      os.println(',');
    }
    if (this.pLimit != null) {
      ii = 0;
      while (ii < indent + 2) {
        os.print(' ');
        ii++;
      }
      os.print("pLimit = ");
      this.pLimit.print(os, indent + 2);
      os.println(',');
    }
    if (this.plstOrder != null) {
      ii = 0;
      while (ii < indent + 2) {
        os.print(' ');
        ii++;
      }
      os.print("plstOrder = ");
      this.plstOrder.print(os, indent + 2);
      // plstOrder, the last field, ends with a bare newline instead of a comma. When it is null,
      // the line before it keeps its trailing comma.
      os.println();
    }

    ii = 0;
    while (ii < indent) {
      os.print(' ');
      ii++;
    }
    os.print('}');
  }

  public void print(PrintStream os)
  {
    print(os, 0);
  }

  /**
   * print runs at indent 0 into an in-memory buffer. Closing the PrintStream flushes it before the
   * bytes become a String in the platform default charset.
   */
  public String toString()
  {
    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    PrintStream ps = new PrintStream(baos);
    print(ps);
    ps.close();
    return baos.toString();
  }
}
