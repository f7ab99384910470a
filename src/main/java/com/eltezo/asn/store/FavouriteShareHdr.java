/*
 * Pairs two integers, iUser and iBrand, and encodes them as an ASN.1 SEQUENCE of two INTEGERs in
 * that order; decode reads them back in the same order. print writes each value on its own
 * indented line inside braces, and toString captures that text.
 */
package com.eltezo.asn.store;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;

public class FavouriteShareHdr
  implements com.ibm.asn1.ASN1Type
{
  public java.math.BigInteger iUser;
  public java.math.BigInteger iBrand;

  public FavouriteShareHdr()
  {
  }

  /**
   * Sharing the BigInteger references still gives an independent copy, because BigInteger is
   * immutable.
   */
  public FavouriteShareHdr(FavouriteShareHdr arg)
  {
    iUser = arg.iUser;
    iBrand = arg.iBrand;
  }

  public void encode(ASN1Encoder enc) throws ASN1Exception
  {
    int seq_nr = enc.encodeSequence();
    enc.encodeInteger(iUser);
    enc.encodeInteger(iBrand);
    enc.endOf(seq_nr);
  }

  public void decode(ASN1Decoder dec) throws ASN1Exception
  {
    int seq_nr = dec.decodeSequence();
    iUser = dec.decodeInteger();
    iBrand = dec.decodeInteger();
    dec.endOf(seq_nr);
  }

  /**
   * With indent 2 the opening line prints at the caller's position, both fields are indented four
   * spaces (first "iUser = 5," and then "iBrand = 7"), and the closing brace is indented two.
   */
  public void print(java.io.PrintStream os, int indent)
  {
    os.println("{ -- SEQUENCE --");
    int ii;
    for (ii = 0; ii < indent + 2; ii++) os.print(' ');
    os.print("iUser = ");
    os.print(iUser.toString());
    os.println(',');
    for (ii = 0; ii < indent + 2; ii++) os.print(' ');
    os.print("iBrand = ");
    os.print(iBrand.toString());
    os.println();
    for (ii = 0; ii < indent; ii++) os.print(' ');
    os.print('}');
  }

  public void print(java.io.PrintStream os)
  {
    print(os, 0);
  }

  public String toString()
  {
    java.io.ByteArrayOutputStream baos = new java.io.ByteArrayOutputStream();
    java.io.PrintStream ps = new java.io.PrintStream(baos);
    print(ps);
    ps.close();
    return baos.toString();
  }
}
