/*
 * Wraps a single int that is written and read as an ASN.1 enumeration, with named constants 1
 * through 8 for its expected values.
 */
package com.eltezo.asn.scode;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

public class SecureCodeLogColumns implements ASN1Type {
  public static final int IBRAND = 1;
  public static final int ISID = 2;
  public static final int ITYPE = 3;
  public static final int ITIME = 4;
  public static final int IQRCODE = 5;
  public static final int ITRANSFER = 6;
  public static final int IRECEIVER = 7;
  public static final int ICHILD = 8;
  
  public int value;
  
  /**
   * value is 0 here, which matches none of the constants. decode likewise stores whatever number
   * it reads without checking it against them.
   */
  public SecureCodeLogColumns() {
  }
  
  public SecureCodeLogColumns(int arg) {
    this.value = arg;
  }
  
  public SecureCodeLogColumns(SecureCodeLogColumns arg) {
    this.value = arg.value;
  }
  
  public void encode(ASN1Encoder enc) throws ASN1Exception {
    enc.encodeEnumeration(value);
  }
  
  public void decode(ASN1Decoder dec) throws ASN1Exception {
    value = dec.decodeEnumeration();
  }
  
  /**
   * Prints the bare number rather than a constant name and ignores indent, so new
   * SecureCodeLogColumns(ITIME).toString() yields "4".
   */
  public void print(PrintStream os, int indent) {
    os.print(value);
  }
  
  public void print(PrintStream os) {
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
