/*
 * Wraps one ASN.1 ENUMERATED value that names a lottery-level column, encoded and decoded as a
 * bare integer.
 */
package com.eltezo.asn.lottery;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

/**
 * Column identifiers of a lottery level.
 */
public class LotteryLevelColumns
		implements
			ASN1Type
{
  /**
   * The eleven codes follow the field order of LotteryLevel: the three header keys (brand,
   * lottery, level) are 1 to 3, and the remaining eight fields are 4 to 11.
   */
  public static final int IBRAND           = 1;
  public static final int ILOTTERY         = 2;
  public static final int ILEVEL           = 3;
  public static final int ITYPE            = 4;
  public static final int IQUANTITY        = 5;
  public static final int IRQUANTITY       = 6;
  public static final int IWEIGHT          = 7;
  public static final int IVISIBLE         = 8;
  public static final int IIMAGE           = 9;
  public static final int ILOCATION        = 10;
  public static final int IDESC            = 11;
  /**
   * Never checked against the constants: decode stores whatever integer arrives, and print writes
   * it as a number, e.g. 7 rather than IWEIGHT.
   */
  public int               value;

  public LotteryLevelColumns()
  {
  }

  public LotteryLevelColumns(int arg)
  {
    value = arg;
  }

  public LotteryLevelColumns(LotteryLevelColumns arg)
  {
    value = arg.value;
  }

  public void encode(ASN1Encoder enc) throws ASN1Exception
  {
    enc.encodeEnumeration(value);
  }

  public void decode(ASN1Decoder dec) throws ASN1Exception
  {
    value = dec.decodeEnumeration();
  }

  public void print(PrintStream os, int indent)
  {
    os.print(value);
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
