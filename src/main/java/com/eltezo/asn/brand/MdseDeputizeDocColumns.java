/*
 * Wraps one int as an ASN.1 ENUMERATED value that numbers a field of the deputize document, and
 * the constants give the known numbers. encode and decode move only that int, and print writes the
 * bare number.
 */
package com.eltezo.asn.brand;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

// 委托单据的各个字段编号
public class MdseDeputizeDocColumns implements ASN1Type {
  /**
   * The no-arg constructor leaves this at 0, which matches no constant. decode accepts any number
   * without checking it against the list.
   */
  public int value;

  /**
   * From 2 through 16 the constants follow the field order of MdseDeputizeDocument, from iVender
   * to strRemark. IVENDEE has no field of that name there.
   */
  public static final int IVENDEE                       = 1;
  public static final int IVENDER                       = 2;
  public static final int IBRAND                        = 3;
  public static final int INAME                         = 4;
  public static final int IMOBILE                       = 5;
  public static final int IWECHAT                       = 6;
  public static final int IADDRESS                      = 7;
  public static final int IIDCODE                       = 8;
  public static final int IIDIMAGE                      = 9;
  public static final int ISELFIMAGE                    = 10;
  public static final int ITRANSSHOT                    = 11;
  public static final int ISTATUS                       = 12;
  public static final int ICTIME                        = 13;
  public static final int IEMPLOYEE                     = 14;
  public static final int IETIME                        = 15;
  public static final int IREMARK                       = 16;

  public MdseDeputizeDocColumns() {}
  public MdseDeputizeDocColumns(int arg) { value = arg; }
  public MdseDeputizeDocColumns(MdseDeputizeDocColumns arg) { value = arg.value; }

  public void encode(final ASN1Encoder enc) throws ASN1Exception {
    enc.encodeEnumeration(value);
  }

  public void decode(final ASN1Decoder dec) throws ASN1Exception {
    value = dec.decodeEnumeration();
  }

  /**
   * indent is ignored because the value fits on one line, so ICTIME prints as 13.
   */
  public void print(final PrintStream os, int indent) {
    os.print(value);
  }

  public void print(final PrintStream os) {
    print(os, 0);
  }

  public String toString() {
    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    PrintStream ps = new PrintStream(baos);
    print(ps);
    ps.close();
    return baos.toString();
  }
}
