/*
 * Wraps one int as an ASN.1 ENUMERATED value. The named constants 1 through 7 correspond, in
 * order, to the fields of a secure code record, from brand to status.
 */
package com.eltezo.asn.scode;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

public class SecureCodeColumns implements ASN1Type
{
  public static final int IBRAND = 1;
  public static final int ISID = 2;
  public static final int IQRCODE = 3;
  public static final int IMDSE = 4;
  public static final int IMARQUE = 5;
  public static final int IHOLDER = 6;
  public static final int ISTATUS = 7;

  /**
   * Starts at 0, which matches none of the constants. decode stores whatever number arrives
   * without checking it against them.
   */
  public int value;
  
  public SecureCodeColumns()
  {
  }

  public SecureCodeColumns(int arg)
  {
    value = arg;
  }

  public SecureCodeColumns(SecureCodeColumns arg)
  {
    value = arg.value;
  }

  public void encode(ASN1Encoder enc) throws ASN1Exception
  {
    enc.encodeEnumeration(value);
  }

  public void decode(ASN1Decoder dec) throws ASN1Exception
  {
    value = dec.decodeEnumeration();
  }

  public void print(PrintStream os, int indent)
  {
    // Prints only the bare number and ignores indent. For example, ISTATUS prints as "7".
    os.print(value);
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
