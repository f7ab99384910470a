/*
 * Encodes, decodes and prints a curtain header, which is an ASN.1 SEQUENCE holding one INTEGER.
 * encode and decode handle that integer between the sequence open call and endOf. print renders it
 * inside braces, and toString captures print as a string.
 */
package com.eltezo.asn.store;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

public class StoreCurtainHdr
  implements ASN1Type
{
  /**
   * Null on a new header. It must be set before print, which calls toString on it directly.
   */
  public BigInteger iCurtain;

  public StoreCurtainHdr()
  {
  }

  /**
   * BigInteger is immutable, so sharing the reference gives an independent copy.
   */
  public StoreCurtainHdr(StoreCurtainHdr x)
  {
    this.iCurtain = x.iCurtain;
  }

  public void encode(ASN1Encoder enc)
    throws ASN1Exception
  {
    int seq_nr; /* for SEQUENCE */

    seq_nr = enc.encodeSequence();
      enc.encodeInteger( this.iCurtain );
    enc.endOf(seq_nr);
  }

  public void decode(ASN1Decoder dec)
    throws ASN1Exception
  {
    int seq_nr; /* for SEQUENCE */

    seq_nr = dec.decodeSequence();
      this.iCurtain = dec.decodeInteger();
    dec.endOf(seq_nr);
  }

  public void print(PrintStream os, int indent)
  {
    int ii; /* counter */

    os.println("{ -- SEQUENCE --");
    for ( ii = 0; ii < indent + 2; ii++ ) os.print(' ');
    os.print("iCurtain" + " = ");
    os.print(this.iCurtain.toString());
    os.println();
    for ( ii = 0; ii < indent; ii++ ) os.print(' ');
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
