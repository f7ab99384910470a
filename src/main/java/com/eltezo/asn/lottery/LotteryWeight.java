/*
 * Pairs a LotteryLevelHdr header with two integers, iQuantity and iWeight, and converts them to
 * and from an ASN.1 SEQUENCE whose first member is the header's own nested encoding. encode and
 * decode walk the fields in the same order. print nests the header's output two spaces deeper.
 */
package com.eltezo.asn.lottery;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

//
// This class contains encoder, decoder and print methods for the type LotteryWeight.
//
public class LotteryWeight implements ASN1Type
{
  public LotteryLevelHdr header;
  public BigInteger iQuantity;
  public BigInteger iWeight;

  /**
   * The header is created up front because decode fills it in place through header.decode;
   * iQuantity and iWeight stay null until set or decoded.
   */
  public LotteryWeight()
  {
    header = new LotteryLevelHdr();
  }
    
  /**
   * The header goes through its own copy constructor, so later changes to arg.header do not reach
   * this object; the BigInteger values are shared, which is harmless as they are immutable.
   */
  public LotteryWeight(LotteryWeight arg)
  {
    header = new LotteryLevelHdr(arg.header);
    iQuantity = arg.iQuantity;
    iWeight = arg.iWeight;
  }

  public void encode(ASN1Encoder enc) throws ASN1Exception
  {
    int seq_nr;

    seq_nr = enc.encodeSequence( );
    header.encode(enc);
    enc.encodeInteger(iQuantity);
    enc.encodeInteger(iWeight);
    enc.endOf(seq_nr);
  }

  public void decode(ASN1Decoder dec) throws ASN1Exception
  {
    int seq_nr;

    seq_nr = dec.decodeSequence( );
    // The header is read before the integers, mirroring encode; the decoder expects members in
    // exactly the order they were written.
    header.decode(dec);
    iQuantity = dec.decodeInteger();
    iWeight = dec.decodeInteger();
    dec.endOf(seq_nr);
  }

  public void print(PrintStream os, int indent)
  {
    int ii = 0;

    os.println("{ -- SEQUENCE --");

    for (ii = 0; ii < indent + 2; ++ii) os.print(' ');
    os.print("header = ");
    header.print(os, indent + 2);
    os.println(',');

    for (ii = 0; ii < indent + 2; ++ii) os.print(' ');
    os.print("iQuantity = ");
    os.print(iQuantity.toString());
    os.println(',');

    for (ii = 0; ii < indent + 2; ++ii) os.print(' ');
    os.print("iWeight = ");
    os.print(iWeight.toString());
    os.println();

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
