/*
 * Bundles a lottery level with an MdseBrand and a Lottery into one ASN.1 SEQUENCE. Encoding,
 * decoding and printing are passed to each part in the fixed order level, brand, lottery. The
 * three parts are created up front and decode fills them in place, so the decoder reads exactly
 * what encode wrote, in the same order.
 */
package com.eltezo.asn.lottery;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.brand.MdseBrand;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

/**
 * A lottery level together with its brand and lottery.
 */
public class LotteryLevelExt
		implements
			ASN1Type
{
  /**
   * Never null after construction; encode, decode and print call all three parts without checks,
   * so assigning null to any of them makes those methods throw NullPointerException.
   */
  public LotteryLevel level = new LotteryLevel();
  public MdseBrand    brand = new MdseBrand();
  public Lottery      lottery = new Lottery();

  public LotteryLevelExt()
  {
  }

  public LotteryLevelExt(LotteryLevelExt arg)
  {
    // Each part is rebuilt through its own copy constructor, so copying also needs LotteryLevel's
    // byte arrays to be non-null.
    level = new LotteryLevel(arg.level);
    brand = new MdseBrand(arg.brand);
    lottery = new Lottery(arg.lottery);
  }

  public void encode(ASN1Encoder enc) throws ASN1Exception
  {
    int seq_nr = enc.encodeSequence();
    level.encode(enc);
    brand.encode(enc);
    lottery.encode(enc);
    enc.endOf(seq_nr);
  }

  public void decode(ASN1Decoder dec) throws ASN1Exception
  {
    int seq_nr = dec.decodeSequence();
    level.decode(dec);
    brand.decode(dec);
    lottery.decode(dec);
    dec.endOf(seq_nr);
  }

  public void print(PrintStream os, int indent)
  {
    os.println("{ -- SEQUENCE --");
    int ii;
    for (ii = 0; ii < indent + 2; ii++) os.print(' ');
    os.print("level = ");
    level.print(os, indent + 2);
    os.println(',');
    for (ii = 0; ii < indent + 2; ii++) os.print(' ');
    os.print("brand = ");
    brand.print(os, indent + 2);
    os.println(',');
    for (ii = 0; ii < indent + 2; ii++) os.print(' ');
    os.print("lottery = ");
    lottery.print(os, indent + 2);
    os.println();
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
