/*
 * Wraps an int sent as an ASN.1 ENUMERATED, with constants 1 and 2 naming the known values. print
 * writes the bare number, and toString returns that text.
 */
package com.eltezo.asn.activity;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

public class TradeActivityType implements ASN1Type 
{
  /**
   * Starts at 0 from the no-argument constructor, which matches neither constant. decode stores
   * whatever number arrives without checking it against the constants.
   */
  public int value;

  public  static final int ILOTTERYNORMAL = 1;
  public  static final int ILOTTERYRETAIL = 2;

  public TradeActivityType() {
  }

  public TradeActivityType (int arg) {
    this.value = arg;
  }

  public TradeActivityType (TradeActivityType src) {
    this.value = src.value;
  }

  @Override
  public void encode(ASN1Encoder enc) throws ASN1Exception {
    enc.encodeEnumeration(value);
  }

  @Override
  public void decode(ASN1Decoder dec) throws ASN1Exception {
    value = dec.decodeEnumeration();
  }
  
  public void print(PrintStream os, int level) {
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
