/*
 * Wraps one int that is sent as an ASN.1 ENUMERATED, with four constants naming its expected
 * values. encode and decode pass the int through without checking it against those constants.
 * print shows just the number.
 */
package com.eltezo.asn.store;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

public class StoreMemberColumns
  implements ASN1Type
{
  public static final int ISTORE  = 1;

  public static final int IMEMBER  = 2;

  public static final int ICTIME  = 3;

  public static final int IPRIORITY  = 4;

  /**
   * Is 0 after the no-argument constructor, outside the named values until it is set.
   */
  public int value;

  public StoreMemberColumns()
  {
  }

  public StoreMemberColumns(int val)
  {
    this.value = val;
  }

  public StoreMemberColumns(StoreMemberColumns x)
  {
    this.value = x.value;
  }

  public void encode(ASN1Encoder enc)
    throws ASN1Exception
  {
    enc.encodeEnumeration( this.value );
  }

  public void decode(ASN1Decoder dec)
    throws ASN1Exception
  {
    this.value = dec.decodeEnumeration();
  }

  public void print(PrintStream os, int indent)
  {
    os.print(this.value);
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
