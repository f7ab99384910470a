/*
 * Carries a brand number and a money amount as an ASN.1 SEQUENCE, with an indented text dump for
 * reading. encode writes iBrand before iMoney, and decode reads them in that same order.
 */
package com.eltezo.asn.brand;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.common.XInt64;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

/**
 * 品牌返利率的头部信息
 */
public class MdseRebateRateHdr implements ASN1Type {
  /**
   * Starts as a fresh XInt64 so decode can fill it in place; iBrand has no default and stays null
   * until it is set or decoded.
   */
  public XInt64 iMoney = new XInt64();
  public BigInteger iBrand;

  public MdseRebateRateHdr(){
  }

  /**
   * iBrand is shared, which BigInteger's immutability allows, while iMoney gets its own XInt64
   * through that type's copy constructor.
   */
  public MdseRebateRateHdr(MdseRebateRateHdr arg){
    iBrand = arg.iBrand;
    iMoney = new XInt64(arg.iMoney);
  }

  /**
  * encode
  */
  @Override
  public void encode(ASN1Encoder enc) throws ASN1Exception{
    int seq_nr = enc.encodeSequence();
    enc.encodeInteger(iBrand);
    iMoney.encode(enc);
    enc.endOf(seq_nr);
  }

  /**
  * decode
  */
  @Override
  public void decode(ASN1Decoder dec) throws ASN1Exception{
    int seq_nr = dec.decodeSequence();
    // Fields must be read in the order encode wrote them, so any change to the field order has to
    // be made in both methods together.
    iBrand = dec.decodeInteger();
    iMoney.decode(dec);
    dec.endOf(seq_nr);
  }

  /**
  * print
  */
  public void print(PrintStream os, int indent) {
    os.println("{ -- SEQUENCE --");
    int ii;
    for(ii = 0; ii < indent+2; ii++) os.print(' ');
      os.print("iBrand = ");
    // Throws NullPointerException when iBrand was never set.
    os.print(iBrand.toString());
    os.println(',');
    for(ii = 0; ii < indent+2; ii++) os.print(' ');
      os.print("iMoney = ");
    iMoney.print(os, indent+2);
    os.println();
    for(ii = 0; ii < indent; ii++) os.print(' ');
    os.print('}');
  }

  /** for human reading */
  public void print(PrintStream os) {
    print(os, 0);
  }

  /** for human reading */
  @Override
  public String toString() {
    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    PrintStream ps = new PrintStream(baos);
    print(ps);
    ps.close();
    return baos.toString();
  }

}
