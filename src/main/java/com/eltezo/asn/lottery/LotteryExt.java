/*
 * Pairs a Lottery with an MdseBrand and encodes them as a two-element ASN.1 SEQUENCE, lottery
 * first. decode reads them back in the same order into the instances the fields already hold.
 * print nests both at indent + 2.
 */
package com.eltezo.asn.lottery;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.brand.MdseBrand;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

public class LotteryExt implements ASN1Type {

  /**
   * Both fields start as empty instances because decode calls their decode methods directly
   * instead of creating new objects.
   */
  public Lottery  lottery = new Lottery();  // Lottery
  public MdseBrand  brand = new MdseBrand();  // MdseBrand

  public LotteryExt() {

    super();

  }

  /**
   * Each part is copied through its own copy constructor, so the new object shares neither part
   * with arg.
   */
  @SuppressWarnings("CopyConstructorMissesField")
  public LotteryExt(final LotteryExt arg) {

    super();

    lottery = new Lottery(arg.lottery); // Lottery
    brand = new MdseBrand(arg.brand); // MdseBrand

  }

  public void encode(final ASN1Encoder enc) throws ASN1Exception {

    int seq_nr = enc.encodeSequence();
    lottery.encode(enc);
    brand.encode(enc);
    enc.endOf(seq_nr);

  }

  public void decode(final ASN1Decoder dec) throws ASN1Exception {

    int seq_nr = dec.decodeSequence();
    lottery.decode(dec);
    brand.decode(dec);
    dec.endOf(seq_nr);

  }

  public void print(final PrintStream os, final int indent) {

    os.println("{ -- SEQUENCE --");

    int ii;

    for (ii = 0; ii < indent + 2; ii++) os.print(' ');
    os.print("lottery = ");
    lottery.print(os, indent + 2);
    os.println(',');

    for (ii = 0; ii < indent + 2; ii++) os.print(' ');
    os.print("brand = ");
    brand.print(os, indent + 2);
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
