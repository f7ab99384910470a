/*
 * Wraps an int written as an ASN.1 ENUMERATED, with IPRIMARY and IMINOR as the named values.
 * decode stores whatever number arrives without checking it against them.
 */
package com.eltezo.asn.merchandise;

public class MerchandiseType implements com.ibm.asn1.ASN1Type
{
  public static final int IPRIMARY      = 1;
  public static final int IMINOR        = 2;

  public int                    value;

  /**
   * value stays 0, which matches neither constant, until it is set or decoded.
   */
  public MerchandiseType ()
  {
  }

  public MerchandiseType (int arg)
  {
    value = arg;

  }

  public MerchandiseType (MerchandiseType arg)
  {
    value = arg.value;

  }

  public void encode(com.ibm.asn1.ASN1Encoder enc) throws com.ibm.asn1.ASN1Exception
  {
    enc.encodeEnumeration(value);

  }

  public void decode(com.ibm.asn1.ASN1Decoder dec) throws com.ibm.asn1.ASN1Exception
  {
    value = dec.decodeEnumeration();
  }

  /**
   * Prints the bare number, and indent is unused.
   */
  public void print(java.io.PrintStream os, int indent)
  {
    os.print(value);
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
