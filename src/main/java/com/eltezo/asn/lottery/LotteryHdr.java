/*
 * Holds two required integers, iBrand then iLottery, and converts them to and from an ASN.1
 * SEQUENCE with no tags, so encode and decode must list them in the same order. print writes them
 * as indented name = value lines followed by the brace at the caller's indent.
 */
package com.eltezo.asn.lottery;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

public class LotteryHdr implements ASN1Type {

  public BigInteger    iBrand;          // INTEGER
  public BigInteger    iLottery;        // INTEGER

  public LotteryHdr() {

    super();

  }

  /**
   * BigInteger is immutable, so sharing the two values with arg still gives an independent copy.
   */
  @SuppressWarnings("CopyConstructorMissesField")
  public LotteryHdr(final LotteryHdr arg) {

    super();

    iBrand = arg.iBrand; // INTEGER
    iLottery = arg.iLottery; // INTEGER

  }

  /**
   * Both integers are written untagged in declaration order, so the decoder tells them apart only
   * by position.
   */
  public void encode(final ASN1Encoder enc) throws ASN1Exception {

    int seq_nr = enc.encodeSequence();
    enc.encodeInteger(iBrand);
    enc.encodeInteger(iLottery);
    enc.endOf(seq_nr);

  }

  public void decode(final ASN1Decoder dec) throws ASN1Exception {

    int seq_nr = dec.decodeSequence();
    iBrand = dec.decodeInteger();
    iLottery = dec.decodeInteger();
    dec.endOf(seq_nr);

  }

  public void print(final PrintStream os, final int indent) {

    os.println("{ -- SEQUENCE --");

    int ii;

    for (ii = 0; ii < indent + 2; ii++) os.print(' ');
    os.print("iBrand = ");
    os.print(iBrand.toString());
    os.println(',');

    for (ii = 0; ii < indent + 2; ii++) os.print(' ');
    os.print("iLottery = ");
    os.print(iLottery.toString());
    os.println();

    for (ii = 0; ii < indent; ii++) os.print(' ');
    os.print('}');

  }

  public void print(final PrintStream os) {

    print(os, 0);

  }

  public String toString() {

    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    PrintStream ps = new PrintStream(baos);
    print(ps);
    ps.close();

    return baos.toString();

  }

}
