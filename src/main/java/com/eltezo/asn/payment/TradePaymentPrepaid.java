/*
 * Bundles a document number, a bonus amount, a money amount and a payment channel into one ASN.1
 * SEQUENCE. encode and decode visit iDoc, iBonus, iMoney and iTunnel in the same order, and that
 * order is the wire layout, so both methods must change together. Each field starts as a fresh
 * object that decode fills in place.
 */
package com.eltezo.asn.payment;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.common.XInt64;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

public class TradePaymentPrepaid implements ASN1Type {

  //---ATTRIBUTES SECTION-------------------------------------------------------------------
  public XInt64    iDoc = new XInt64();                                            // "流水单号：类型收款单号/重收/红冲单号、流水号类型的票号/流水号、台帐号类型的红冲号；";
  public XInt64    iBonus = new XInt64();                                          // "兑奖积分：";
  public XInt64    iMoney = new XInt64();                                          // "小写金额：";
  public TradePaymentTunnel    iTunnel = new TradePaymentTunnel();                     // 小写：付款渠道；

  //---INITIALIZER SECTION------------------------------------------------------------------
  public TradePaymentPrepaid()
  { super();
  }

  //---CLONE CONSTRUCTOR SECTION------------------------------------------------------------
  public TradePaymentPrepaid(TradePaymentPrepaid arg)
  { super();
    // Builds a new object for each field from arg's field instead of sharing arg's references; a
    // null arg throws NullPointerException.
    this.iDoc = new XInt64(arg.iDoc);
    this.iBonus = new XInt64(arg.iBonus);
    this.iMoney = new XInt64(arg.iMoney);
    this.iTunnel = new TradePaymentTunnel(arg.iTunnel);
  }

  //---LIBRARY SECTION----------------------------------------------------------------------
  @Override
  public void encode(ASN1Encoder enc)
   throws ASN1Exception
  { int seq_nr = enc.encodeSequence();
    // encodeSequence opens the SEQUENCE and returns the marker that endOf takes to close it, so
    // every field must be encoded between the two calls.
    this.iDoc.encode(enc);
    this.iBonus.encode(enc);
    this.iMoney.encode(enc);
    this.iTunnel.encode(enc);
    enc.endOf(seq_nr);
  }

  @Override
  public void decode(ASN1Decoder dec)
   throws ASN1Exception
  { int seq_nr = dec.decodeSequence();
    this.iDoc.decode(dec);
    this.iBonus.decode(dec);
    this.iMoney.decode(dec);
    this.iTunnel.decode(dec);
    dec.endOf(seq_nr);
  }

  /**
   * Puts each field on its own line, indented indent+2 spaces, and puts the closing brace at
   * indent spaces with no newline after it, so a parent can add a comma. At indent 0 the fields
   * start at column 2; nested at indent 2, they start at column 4 and the brace sits at column 2.
   */
  public void print(PrintStream os, int indent)
  { int ii;
    os.println("{ -- SEQUENCE --");
    for (ii = 0; ii < indent + 2; ++ii) os.print(' ');
    os.print("iDoc = ");
    this.iDoc.print(os, indent + 2);
    os.println(',');
    for (ii = 0; ii < indent + 2; ++ii) os.print(' ');
    os.print("iBonus = ");
    this.iBonus.print(os, indent + 2);
    os.println(',');
    for (ii = 0; ii < indent + 2; ++ii) os.print(' ');
    os.print("iMoney = ");
    this.iMoney.print(os, indent + 2);
    os.println(',');
    for (ii = 0; ii < indent + 2; ++ii) os.print(' ');
    os.print("iTunnel = ");
    this.iTunnel.print(os, indent + 2);
    os.println();
    for (ii = 0; ii < indent; ++ii) os.print(' ');
    os.print('}');
  }

  public void print(PrintStream os)
  { this.print(os, 0);
  }

  @Override
  public String toString()
  { ByteArrayOutputStream baos = new ByteArrayOutputStream();
    PrintStream ps = new PrintStream(baos);
    this.print(ps);
    ps.close();
    return baos.toString();
  }
}
