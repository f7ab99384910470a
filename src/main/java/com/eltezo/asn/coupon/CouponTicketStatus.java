/*
 * Wraps one int as an ASN.1 ENUMERATED coupon ticket status, with named values 1 through 5. encode
 * writes the field, decode overwrites it with the next enumeration read, and print and toString
 * output the bare number. Nothing checks that value holds one of the constants.
 */
package com.eltezo.asn.coupon;

public class CouponTicketStatus
  implements com.ibm.asn1.ASN1Type
{
  public static final int IINITIALIZE = 1;
  public static final int IAVAILABLE  = 2; 
  public static final int IPREPAYED   = 3;
  public static final int IDEFRAYED   = 4;
  public static final int IEXPIRED    = 5;
  
  /**
   * Starts at 0, which matches none of the named constants, until it is set or decoded.
   */
  public int value = 0;

  public CouponTicketStatus()
  {
    this.value = 0;
  }

  public CouponTicketStatus(int value)
  {
    this.value = value;
  }
  
  public CouponTicketStatus(CouponTicketStatus value)
  {
    this.value = value.value;
  }

  public void encode(com.ibm.asn1.ASN1Encoder enc)
    throws com.ibm.asn1.ASN1Exception
  {
    // Any int is encoded as is, including values outside 1..5.
    enc.encodeEnumeration(value);
  }

  public void decode(com.ibm.asn1.ASN1Decoder dec)
    throws com.ibm.asn1.ASN1Exception
  {
    value = dec.decodeEnumeration();
  }

  public void print(java.io.PrintStream os, int indent)
  {
    os.print(value);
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
