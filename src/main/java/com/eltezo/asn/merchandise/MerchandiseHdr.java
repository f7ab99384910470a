/*
 * Wraps a single merchandise number in an ASN.1 SEQUENCE holding one untagged INTEGER, and encode,
 * decode and print each handle just that value.
 */
package com.eltezo.asn.merchandise;

public class MerchandiseHdr implements com.ibm.asn1.ASN1Type
{
  public java.math.BigInteger   iMdse;


  public MerchandiseHdr ()
  {
  }

  /**
   * BigInteger is immutable, so sharing the reference is enough for an independent copy.
   */
  public MerchandiseHdr (MerchandiseHdr arg)
  {
    iMdse = arg.iMdse;

  }

  public void encode(com.ibm.asn1.ASN1Encoder enc) throws com.ibm.asn1.ASN1Exception
  {
    int seq_nr;

    seq_nr = enc.encodeSequence();

    enc.encodeInteger(iMdse);


    enc.endOf(seq_nr);
  }

  public void decode(com.ibm.asn1.ASN1Decoder dec) throws com.ibm.asn1.ASN1Exception
  {
    int seq_nr;

    seq_nr = dec.decodeSequence();

    // The INTEGER is read without an optional check, so it must be present in the input.
    iMdse = dec.decodeInteger();


    dec.endOf(seq_nr);
  }

  /**
   * iMdse must be set here, because a null value throws NullPointerException at toString.
   */
  public void print(java.io.PrintStream os, int indent)
  {
    os.println("{ -- SEQUENCE --");

    for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
    os.print("iMdse = ");
    os.print(iMdse.toString());

    os.println();

    for (int ii = 0; ii < indent; ii++)
      os.print(' ');

    os.print('}');
  }

  public void print(java.io.PrintStream os)
  {
    print(os,0);
  }


  public String toString()
  {
    java.io.ByteArrayOutputStream baos;
    java.io.PrintStream ps;

    baos = new java.io.ByteArrayOutputStream();
    ps   = new java.io.PrintStream(baos);

    print(ps);
    ps.close();

    return baos.toString();
  }

}
