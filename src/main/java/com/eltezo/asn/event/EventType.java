/*
 * Holds one int encoded as an ASN.1 ENUMERATED event type, with named values 1 through 6. encode
 * writes value, decode overwrites it with the next enumeration, and print and toString output the
 * number only. A default-constructed type is 0, which matches none of the constants.
 */
package com.eltezo.asn.event;

public class EventType
  implements com.ibm.asn1.ASN1Type
{
  public static final int IWXUNIFIEDORDER     = 1;
  public static final int IWXUNIFIEDORDERMINI = 2;
  public static final int IWXUNIFIEDCLOSE     = 3;
  public static final int IWXUNIFIEDQUERY     = 4;
  public static final int IWXREFUNDORDER      = 5;
  public static final int IWXTRANSFERORDER    = 6;

  public EventType()
  {
  }

  public EventType(int arg)
  {
    this.value = arg;
  }

  public EventType(EventType arg)
  {
    this.value = arg.value;
  }

  /**
   * Not validated against the constants, so out-of-range numbers encode and decode as is.
   */
  public int value;

  public void encode(com.ibm.asn1.ASN1Encoder enc)
    throws com.ibm.asn1.ASN1Exception
  {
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
