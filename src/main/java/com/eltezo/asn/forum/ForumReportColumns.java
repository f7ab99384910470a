/*
 * Wraps one int that is encoded and decoded as an ASN.1 ENUMERATED, with the constants 1 through 5
 * as its named values; print writes just the number.
 */
package com.eltezo.asn.forum;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.PrintStream;

public class ForumReportColumns implements ASN1Type
{
  /**
   * value starts at 0, which matches none of the constants.
   */
  public ForumReportColumns()
  {

  }

  public ForumReportColumns(int arg)
  {
    value = arg;
  }

  public ForumReportColumns(ForumReportColumns arg)
  {
    value = arg.value;
  }

  public void encode(ASN1Encoder enc) throws ASN1Exception
  {
    enc.encodeEnumeration(value);
  }

  public void decode(ASN1Decoder dec) throws ASN1Exception
  {
    // Whatever number the decoder yields is stored; nothing checks it against the constants.
    value = dec.decodeEnumeration();
  }

  public static final int IUSER  = 1; //用户唯一id
  public static final int IBRAND = 2; //品牌唯一id
  public static final int IREPLY = 3; //回复数量
  public static final int ILASTTIME = 4; //最近回复时间
  public static final int IDEADLINE = 5; //回复截止时间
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
