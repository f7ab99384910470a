/*
 * Wraps one int as an ASN.1 ENUMERATED value, with the eight constants 1 through 8 as its named
 * values, and prints it as a bare number.
 */
package com.eltezo.asn.forum;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.PrintStream;

public class ForumTopicColumns implements ASN1Type
{
  /**
   * value defaults to 0, which is outside the constants.
   */
  public ForumTopicColumns()
  {

  }

  public ForumTopicColumns(int arg)
  {
    value = arg;
  }

  public ForumTopicColumns(ForumTopicColumns arg)
  {
    value = arg.value;
  }

  public void encode(ASN1Encoder enc) throws ASN1Exception
  {
    enc.encodeEnumeration(value);
  }

  public void decode(ASN1Decoder dec) throws ASN1Exception
  {
    // The decoded number is stored as is, so values above 8 or below 1 pass through unchecked.
    value = dec.decodeEnumeration();
  }

  public static final int ITOPIC  = 1; //主题唯一id
  public static final int IBRAND  = 2; //品牌id
  public static final int IUSER = 3; //用户id
  public static final int ICONTENT = 4; //内容id
  public static final int IPRAISE = 5; //赞数量
  public static final int ICOMMENT = 6; //评论数量
  public static final int ICTIME = 7; //创建时间
  public static final int IETIME = 8; //最近回复时间

  public int value;

  public void print(PrintStream os, int indent)
  {
    // indent is unused; the number is printed on the current line.
    os.print(value);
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
