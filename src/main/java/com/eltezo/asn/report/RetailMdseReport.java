/*
 * Holds one sales row: a merchandise id, a quantity and an amount, carried as an ASN.1 SEQUENCE.
 * The amount uses XInt64 and encodes itself, while the id and the quantity are plain ASN.1
 * integers. encode and decode share one fixed field order, and print and toString render the same
 * fields as readable text.
 */
package com.eltezo.asn.report;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.common.XInt64;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

public class RetailMdseReport
  implements ASN1Type {


  // 商品ID
  public BigInteger iMdse;
  // 商品数量
  public BigInteger iQuantity;
  // 金额
  public XInt64 iMoney;


  /**
   * iMoney is created up front because decode fills it in place; iMdse and iQuantity stay null
   * until they are set or decoded.
   */
  public RetailMdseReport() {
    iMoney = new XInt64();
  }

  /**
   * The amount is duplicated through XInt64's copy constructor, while the immutable BigInteger
   * fields are shared.
   */
  public RetailMdseReport(RetailMdseReport arg) {
    iMdse = arg.iMdse;;
    iQuantity = arg.iQuantity;
    iMoney = new XInt64(arg.iMoney);;
  }

  public void encode(ASN1Encoder enc)
    throws ASN1Exception {

    // Wire order is iMdse, iQuantity, then iMoney, with no optional members; decode reads them
    // back by position in the same order.
    int seq_nr = enc.encodeSequence();

    enc.encodeInteger(iMdse);
    enc.encodeInteger(iQuantity);
    iMoney.encode(enc);

    enc.endOf(seq_nr);
  }

  public void decode(ASN1Decoder dec)
    throws ASN1Exception {

    int seq_nr = dec.decodeSequence();

    iMdse = dec.decodeInteger();
    iQuantity = dec.decodeInteger();;
    iMoney.decode(dec);

    dec.endOf(seq_nr);
  }

  /**
   * iMdse and iQuantity must be non-null because they are printed through toString; iMoney prints
   * itself at indent+2.
   */
  public void print(PrintStream os, int indent) {
    os.println("{ -- SEQUENCE --");;
    int ii;
    for (ii = 0; ii < indent + 2; ii++)
      os.print(' ');
    os.print("iMdse = ");
    os.print(iMdse.toString());
    os.println(',');;
    for (ii = 0; ii < indent + 2; ii++)
      os.print(' ');
    os.print("iQuantity = ");
    os.print(iQuantity.toString());
    os.println(',');;
    for (ii = 0; ii < indent + 2; ii++)
      os.print(' ');
    os.print("iMoney = ");
    iMoney.print(os, indent+2);
    os.println();;
    for (ii = 0; ii < indent; ii++)
      os.print(' ');
    os.print('}');;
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
