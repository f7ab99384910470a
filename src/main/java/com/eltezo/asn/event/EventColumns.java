/*
 * Holds one int encoded as an ASN.1 ENUMERATED, with constants 1 through 7 as named values. encode
 * writes value, decode replaces it with the next enumeration, and print and toString output the
 * bare number. The no-argument constructor leaves value at Java's default of 0, which matches none
 * of the constants.
 */
package com.eltezo.asn.event;

public class EventColumns
  implements com.ibm.asn1.ASN1Type
{
  public static final int IEVENT  = 1;
  public static final int ITYPE   = 2;
  public static final int ILEVEL  = 3;
  public static final int ITIME   = 4;
  public static final int IRTIME  = 5;
  public static final int IBIND   = 6;
  public static final int IINFO   = 7;

  public EventColumns()
  {
  }

  public EventColumns(int arg)
  {
    this.value = arg;
  }

  public EventColumns(EventColumns arg)
  {
    this.value = arg.value;
  }

  /**
   * There is no range check, so any int round-trips through encode and decode unchanged.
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
