/*
 * Carries optional filters, value intervals, a row limit and an ordering list as an ASN.1 SEQUENCE
 * in which every member may be absent. A member counts as absent when its field is null: encode
 * skips it, decode leaves it untouched, and print omits its line. Each present member is written
 * under its own implicit tag, numbered 0 to 6 in declaration order. decode tests those same tags
 * in the same order, so the tag numbers and the order in both methods must stay in step.
 */
package com.eltezo.asn.forum;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.common.XDBOrderList;
import com.eltezo.asn.common.XDBRowLimit;
import com.eltezo.asn.common.XIntervalDate;
import com.eltezo.asn.common.XIntervalInt32;

import java.io.PrintStream;
import java.math.BigInteger;

public class ForumReportCondition implements ASN1Type
{
  public ForumReportCondition()
  {

  }


  /**
   * Only non-null members are copied, so a null member stays null in the copy. The BigIntegers are
   * shared because they are immutable, and the other members go through their own copy
   * constructors.
   */
  public ForumReportCondition(ForumReportCondition arg)
  {

    if (arg.piUser != null)
    {
      piUser = arg.piUser;
    }

    if (arg.piBrand != null)
    {
      piBrand = arg.piBrand;
    }

    if (arg.piReply != null)
    {
      piReply = new XIntervalInt32(arg.piReply);
    }

    if (arg.piLastTime != null)
    {
      piLastTime = new XIntervalDate(arg.piLastTime);
    }

    if (arg.piDeadLine != null)
    {
      piDeadLine = new XIntervalDate(arg.piDeadLine);
    }

    if (arg.pLimit != null)
    {
      pLimit = new XDBRowLimit(arg.pLimit);
    }

    if (arg.plstOrder != null)
    {
      plstOrder = new XDBOrderList(arg.plstOrder);
    }

  }


  public void encode(ASN1Encoder enc) throws ASN1Exception
  {

    int seq_nr = enc.encodeSequence();

    // nextIsImplicit must come right before the member's own encode call so that its tag replaces
    // the member's usual tag; for example, with only piUser set to 5 the sequence holds a single
    // integer carrying tag (2, 0).
    if (piUser != null)
    {
      enc.nextIsImplicit(ASN1Encoder.makeTag(2, 0));

      enc.encodeInteger(piUser);

    }

    if (piBrand != null)
    {
      enc.nextIsImplicit(ASN1Encoder.makeTag(2, 1));

      enc.encodeInteger(piBrand);

    }

    if (piReply != null)
    {
      enc.nextIsImplicit(ASN1Encoder.makeTag(2, 2));

      piReply.encode(enc);

    }

    if (piLastTime != null)
    {
      enc.nextIsImplicit(ASN1Encoder.makeTag(2, 3));

      piLastTime.encode(enc);

    }

    if (piDeadLine != null)
    {
      enc.nextIsImplicit(ASN1Encoder.makeTag(2, 4));

      piDeadLine.encode(enc);

    }

    if (pLimit != null)
    {
      enc.nextIsImplicit(ASN1Encoder.makeTag(2, 5));

      pLimit.encode(enc);

    }

    if (plstOrder != null)
    {
      enc.nextIsImplicit(ASN1Encoder.makeTag(2, 6));

      plstOrder.encode(enc);

    }

    enc.endOf(seq_nr);

  }


  public void decode(ASN1Decoder dec) throws ASN1Exception
  {

    int seq_nr = dec.decodeSequence();

    // nextIsOptional is checked against the same tag encode used for the member. When it reports
    // false the member is read; otherwise the field keeps its value and the next tag is tried.
    if (! dec.nextIsOptional(ASN1Decoder.makeTag(2, 0)))
    {
      dec.nextIsImplicit(ASN1Decoder.makeTag(2, 0));

      piUser = dec.decodeInteger();

    }

    if (! dec.nextIsOptional(ASN1Decoder.makeTag(2, 1)))
    {
      dec.nextIsImplicit(ASN1Decoder.makeTag(2, 1));

      piBrand = dec.decodeInteger();

    }

    if (! dec.nextIsOptional(ASN1Decoder.makeTag(2, 2)))
    {
      // A fresh object is created for each member that is present, so any earlier value is
      // replaced, not merged.
      piReply = new XIntervalInt32();

      dec.nextIsImplicit(ASN1Decoder.makeTag(2, 2));

      piReply.decode(dec);

    }

    if (! dec.nextIsOptional(ASN1Decoder.makeTag(2, 3)))
    {
      piLastTime = new XIntervalDate();

      dec.nextIsImplicit(ASN1Decoder.makeTag(2, 3));

      piLastTime.decode(dec);

    }

    if (! dec.nextIsOptional(ASN1Decoder.makeTag(2, 4)))
    {
      piDeadLine = new XIntervalDate();

      dec.nextIsImplicit(ASN1Decoder.makeTag(2, 4));

      piDeadLine.decode(dec);

    }

    if (! dec.nextIsOptional(ASN1Decoder.makeTag(2, 5)))
    {
      pLimit = new XDBRowLimit();

      dec.nextIsImplicit(ASN1Decoder.makeTag(2, 5));

      pLimit.decode(dec);

    }

    if (! dec.nextIsOptional(ASN1Decoder.makeTag(2, 6)))
    {
      plstOrder = new XDBOrderList();

      dec.nextIsImplicit(ASN1Decoder.makeTag(2, 6));

      plstOrder.decode(dec);

    }

    // endOf closes the sequence opened at the start and is reached after all seven tag checks,
    // whether or not each member was present.
    dec.endOf(seq_nr);

  }


  //用户唯一id
  public BigInteger piUser = null;
  //品牌唯一id
  public BigInteger piBrand = null;
  //回复数量
  public XIntervalInt32 piReply = null;
  //最近回复时间
  public XIntervalDate piLastTime = null;
  //回复截止时间
  public XIntervalDate piDeadLine = null;
  //行限制
  public XDBRowLimit pLimit = null;
  /**
   * Tagged 6, the last member; in print its line is the only one that ends without a comma.
   */
  public XDBOrderList plstOrder = null;

  /**
   * Each non-null member gets a line indented two spaces past indent. For example, with only
   * piUser = 7 at indent 0 the output is the opener line, then "  piUser = 7," and then "}".
   */
  public void print(PrintStream os, int indent)
  {
    os.println("{ -- SEQUENCE --");
    int ii;

    if (piUser != null)
    {
      for (ii = 0; ii < indent + 2; ii++)
      {
        os.print(' ');
      }
      os.print("piUser = ");
      os.print(piUser.toString());
      os.println(',');
    }

    if (piBrand != null)
    {
      for (ii = 0; ii < indent + 2; ii++)
      {
        os.print(' ');
      }
      os.print("piBrand = ");
      os.print(piBrand.toString());
      os.println(',');
    }

    if (piReply != null)
    {
      for (ii = 0; ii < indent + 2; ii++)
      {
        os.print(' ');
      }
      os.print("piReply = ");
      piReply.print(os, indent + 2);
      os.println(',');
    }

    if (piLastTime != null)
    {
      for (ii = 0; ii < indent + 2; ii++)
      {
        os.print(' ');
      }
      os.print("piLastTime = ");
      piLastTime.print(os, indent + 2);
      os.println(',');
    }

    if (piDeadLine != null)
    {
      for (ii = 0; ii < indent + 2; ii++)
      {
        os.print(' ');
      }
      os.print("piDeadLine = ");
      piDeadLine.print(os, indent + 2);
      os.println(',');
    }

    if (pLimit != null)
    {
      for (ii = 0; ii < indent + 2; ii++)
      {
        os.print(' ');
      }
      os.print("pLimit = ");
      pLimit.print(os, indent + 2);
      os.println(',');
    }

    if (plstOrder != null)
    {
      for (ii = 0; ii < indent + 2; ii++)
      {
        os.print(' ');
      }
      os.print("plstOrder = ");
      plstOrder.print(os, indent + 2);
      os.println();
    }

    for (ii = 0; ii < indent; ii++)
    {
      os.print(' ');
    }
    os.print('}');
  }

  public void print(PrintStream os)
  {
    print(os, 0);
  }

  public String toString()
  {
    java.io.ByteArrayOutputStream baos =
      new java.io.ByteArrayOutputStream();
    PrintStream ps = new PrintStream(baos);
    print(ps);
    ps.close();
    return baos.toString();
  }
}
