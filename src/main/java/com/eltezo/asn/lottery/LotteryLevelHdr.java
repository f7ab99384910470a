/*
 * Carries the three integer keys of a lottery level (brand, lottery and level) as an ASN.1
 * SEQUENCE of INTEGERs in that order, with a copy constructor, encode, decode and an indented
 * print.
 */
package com.eltezo.asn.lottery;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

/**
 * Key of a lottery level: brand, lottery and level.
 */
public class LotteryLevelHdr
		implements
			ASN1Type
{

  /**
   * All three start null and must be set before print, which calls toString on each; the copy
   * constructor shares them, which is harmless because BigInteger is immutable.
   */
  public BigInteger iBrand;
  public BigInteger iLottery;
  public BigInteger iLevel;

  public LotteryLevelHdr()
  {
  }

  public LotteryLevelHdr(LotteryLevelHdr arg)
  {
    iBrand = arg.iBrand;
    iLottery = arg.iLottery;
    iLevel = arg.iLevel;
  }

  public void encode(ASN1Encoder enc) throws ASN1Exception
  {
    // Field order is the wire format: swapping two encode lines without swapping the matching
    // decode lines would, for instance, read a brand as a lottery.
    int seq_nr = enc.encodeSequence();
    enc.encodeInteger(iBrand);
    enc.encodeInteger(iLottery);
    enc.encodeInteger(iLevel);
    enc.endOf(seq_nr);
  }

  public void decode(ASN1Decoder dec) throws ASN1Exception
  {
    int seq_nr = dec.decodeSequence();
    iBrand = dec.decodeInteger();
    iLottery = dec.decodeInteger();
    iLevel = dec.decodeInteger();
    dec.endOf(seq_nr);
  }

  public void print(PrintStream os, int indent)
  {
    os.println("{ -- SEQUENCE --");
    int ii;
    for (ii = 0; ii < indent + 2; ii++) os.print(' ');
    os.print("iBrand = ");
    os.print(iBrand.toString());
    os.println(',');
    for (ii = 0; ii < indent + 2; ii++) os.print(' ');
    os.print("iLottery = ");
    os.print(iLottery.toString());
    os.println(',');
    for (ii = 0; ii < indent + 2; ii++) os.print(' ');
    os.print("iLevel = ");
    os.print(iLevel.toString());
    os.println();
    // The closing brace gets no newline, so an enclosing print such as LotteryLevel's can add its
    // comma.
    for (ii = 0; ii < indent; ii++) os.print(' ');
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
