/*
 * Wraps a single int that is sent as an ASN.1 ENUMERATED. The constants name the expected values,
 * but encode and decode pass any int through without checking it against them. print shows only
 * the number.
 */
package com.eltezo.asn.store;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

public class StoreCurtainColumns
  implements ASN1Type
{
  public static final int ICURTAIN  = 1;

  public static final int ITITLE  = 2;

  public static final int ICTIME  = 4;

  public static final int IETIME  = 5;

  /**
   * Is 0 after the no-argument constructor, which matches none of the named constants.
   */
  public int value;

  public StoreCurtainColumns()
  {
  }

  public StoreCurtainColumns(int val)
  {
    this.value = val;
  }

  public StoreCurtainColumns(StoreCurtainColumns x)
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
