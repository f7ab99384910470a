/*
 * Wraps a single int that is encoded and decoded as an ASN.1 ENUMERATED, with three named
 * constants 1 to 3 for its expected values. value may hold any int: neither the constructors nor
 * decode restrict it to the constants.
 */
package com.eltezo.asn.trade;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

public class MdseTradeSettingColumns implements ASN1Type {
  
  public static final int IBRAND = 1;
  public static final int ITYPE = 2;
  public static final int IVALUE = 3;
  public int value;
  
  /**
   * Leaves value at 0, which matches none of the named constants.
   */
  public MdseTradeSettingColumns() { 
    super(); 
  }
  
  public MdseTradeSettingColumns(int arg) {   
      this.value = arg;
  }
  
  public MdseTradeSettingColumns(MdseTradeSettingColumns arg) { 
    this.value = arg.value;
  }
  
  public void encode(ASN1Encoder enc) throws ASN1Exception {
    enc.encodeEnumeration(this.value);
  }
  
  public void decode(ASN1Decoder dec) throws ASN1Exception {
    this.value = dec.decodeEnumeration();
  }

  /**
   * Prints only the raw number and ignores indent, since the value has no nested fields.
   */
  public void print(PrintStream os, int indent) {
    os.print(this.value);
  }
  
  public void print(PrintStream os) {
    this.print(os, 0);
  }
  
  public String toString() {
    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    PrintStream ps = new PrintStream( baos );
    this.print(ps);
    ps.close();
    return baos.toString();
  }

}
