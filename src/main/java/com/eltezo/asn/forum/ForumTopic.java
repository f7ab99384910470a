/*
 * Models one topic record as an ASN.1 SEQUENCE of a ForumTopicHdr, four integers, an XInt64 value
 * and an XDate, followed by an optional XDate, piETime. encode, decode and print go through the
 * members in one fixed order. decode relies on that order, since piETime is the only member with
 * its own tag. piETime is the single optional member: null means absent, and it is written under
 * an implicit tag only when present.
 */
package com.eltezo.asn.forum;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.common.XDate;
import com.eltezo.asn.common.XInt64;

import java.io.PrintStream;
import java.math.BigInteger;

public class ForumTopic implements ASN1Type
{
  /**
   * Nested objects are allocated here because decode fills header, iContent and iCTime in place;
   * the BigInteger fields and piETime stay null until set or decoded.
   */
  public ForumTopic()
  {

    header = new ForumTopicHdr();

    iContent = new XInt64();

    iCTime = new XDate();

  }


  /**
   * The immutable BigIntegers are shared, the nested objects are rebuilt by their copy
   * constructors, and piETime is copied only when present.
   */
  public ForumTopic(ForumTopic arg)
  {

    header = new ForumTopicHdr(arg.header);

    iBrand = arg.iBrand;

    iUser = arg.iUser;

    iContent = new XInt64(arg.iContent);

    iPraise = arg.iPraise;

    iComment = arg.iComment;

    iCTime = new XDate(arg.iCTime);

    if (arg.piETime != null)
    {
      piETime = new XDate(arg.piETime);
    }

  }


  public void encode(ASN1Encoder enc) throws ASN1Exception
  {

    int seq_nr = enc.encodeSequence();

    header.encode(enc);

    enc.encodeInteger(iBrand);

    enc.encodeInteger(iUser);

    iContent.encode(enc);

    enc.encodeInteger(iPraise);

    enc.encodeInteger(iComment);

    iCTime.encode(enc);

    // The tag is how decode learns whether piETime is present, so it must match the tag tested
    // there.
    if (piETime != null)
    {
      enc.nextIsImplicit(ASN1Encoder.makeTag(2, 0));

      piETime.encode(enc);

    }

    enc.endOf(seq_nr);

  }


  public void decode(ASN1Decoder dec) throws ASN1Exception
  {

    int seq_nr = dec.decodeSequence();

    header.decode(dec);

    iBrand = dec.decodeInteger();

    iUser = dec.decodeInteger();

    iContent.decode(dec);

    iPraise = dec.decodeInteger();

    iComment = dec.decodeInteger();

    iCTime.decode(dec);

    // A fresh XDate is created only when the tag is seen; otherwise piETime keeps its previous
    // value, which is null for a new object.
    if (! dec.nextIsOptional(ASN1Decoder.makeTag(2, 0)))
    {
      piETime = new XDate();

      dec.nextIsImplicit(ASN1Decoder.makeTag(2, 0));

      piETime.decode(dec);

    }

    dec.endOf(seq_nr);

  }


  public ForumTopicHdr header;
  public BigInteger iBrand;
  public BigInteger iUser;
  public XInt64 iContent;
  //赞数量
  public BigInteger iPraise;
  //评论数量
  public BigInteger iComment;
  //创建时间
  public XDate iCTime;
  //最近回复时间
  public XDate piETime = null;

  /**
   * Every field except piETime must be non-null here. The iCTime line always ends with a comma,
   * even when piETime is absent and nothing follows it.
   */
  public void print(PrintStream os, int indent)
  {
    os.println("{ -- SEQUENCE --");
    int ii;

    for (ii = 0; ii < indent + 2; ii++)
    {
      os.print(' ');
    }
    os.print("header = ");
    header.print(os, indent + 2);
    os.println(',');

    for (ii = 0; ii < indent + 2; ii++)
    {
      os.print(' ');
    }
    os.print("iBrand = ");
    os.print(iBrand.toString());
    os.println(',');

    for (ii = 0; ii < indent + 2; ii++)
    {
      os.print(' ');
    }
    os.print("iUser = ");
    os.print(iUser.toString());
    os.println(',');

    for (ii = 0; ii < indent + 2; ii++)
    {
      os.print(' ');
    }
    os.print("iContent = ");
    iContent.print(os, indent + 2);
    os.println(',');

    for (ii = 0; ii < indent + 2; ii++)
    {
      os.print(' ');
    }
    os.print("iPraise = ");
    os.print(iPraise.toString());
    os.println(',');

    for (ii = 0; ii < indent + 2; ii++)
    {
      os.print(' ');
    }
    os.print("iComment = ");
    os.print(iComment.toString());
    os.println(',');

    for (ii = 0; ii < indent + 2; ii++)
    {
      os.print(' ');
    }
    os.print("iCTime = ");
    iCTime.print(os, indent + 2);
    os.println(',');

    if (piETime != null)
    {
      for (ii = 0; ii < indent + 2; ii++)
      {
        os.print(' ');
      }
      os.print("piETime = ");
      piETime.print(os, indent + 2);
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
