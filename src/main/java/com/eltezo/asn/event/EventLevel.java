/*
 * Holds one int encoded as an ASN.1 ENUMERATED event level, with named values 1 through 4. encode
 * writes value, decode overwrites it, and print and toString output the bare number. A
 * default-constructed level is 0, which matches none of the constants.
 */
package com.eltezo.asn.event;

public class EventLevel
  implements com.ibm.asn1.ASN1Type
{
  public static final int ICRITICAL = 1;
  public static final int IMAJOR    = 2;
  public static final int IMINOR    = 3;
  public static final int IWARNING  = 4;

  public EventLevel()
  {
  }

  public EventLevel(int value)
  {
    this.value = value;
  }

  public EventLevel(EventLevel arg)
  {
    this.value = arg.value;
  }

  /**
   * No check ties this field to the constants; any int is encoded and printed unchanged.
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
