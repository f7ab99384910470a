/*
 * Wraps an int that is written and read as an ASN.1 ENUMERATED, with named constants 1 to 4; print
 * writes the raw number, and toString returns it as text.
 */
package com.eltezo.asn.user;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

public class
EmployeeAuthorizeObjectColumns
  implements ASN1Type
{
  /**
   * Defaults to 0, outside the range of the constants, until a constructor or decode sets it.
   */
  public int value;

  public EmployeeAuthorizeObjectColumns()
  {
    return;
  }

  public EmployeeAuthorizeObjectColumns(int arg)
  {
    value = arg;
    return;
  }

  public EmployeeAuthorizeObjectColumns(EmployeeAuthorizeObjectColumns arg)
  {
    value = arg.value;
    return;
  }

  public static final int IBRAND = 1;

  public static final int IAUTHORIZE = 2;

  public static final int IEMPLOYEE = 3;

  public static final int ICTIME = 4;

  public void
  encode(ASN1Encoder enc)
    throws ASN1Exception
  {
    enc.encodeEnumeration(value);
    return;
  }

  public void
  decode(ASN1Decoder dec)
    throws ASN1Exception
  {
    // Any decoded number is accepted; nothing here checks it against the four constants.
    value = dec.decodeEnumeration();
    return;
  }

  public void
  print(PrintStream os, int indent)
  {
    os.print(value);
    return;
  }

  public void
  print(PrintStream os)
  {
    print(os, 0);
    return;
  }

  public String
  toString()
  {
    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    PrintStream ps = new PrintStream(baos);
    print(ps);
    ps.close();
    return baos.toString();
  }
}
