/*
 * Keeps a payment-type code as a plain int and converts it to and from an ASN.1 ENUMERATED with
 * ASN1Encoder and ASN1Decoder. The constants name codes 1 to 3, yet value is public and unchecked,
 * so a default instance carries 0 and decode accepts any integer.
 */
package com.eltezo.asn.payment;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

public class TradePaymentType implements ASN1Type {

  //---CONSTANTS SECTION--------------------------------------------------------------------
  public static final int    IDOC =                                          1;                                     // 小写：(1) ~ 收款单付款（1）；
  public static final int    IBONUSRCHG =                                    2;                                     // 小写：(2) ~ 兑奖积分充值（2）；
  public static final int    IBONUSRDMP =                                    3;                                     // 小写：(3) ~ 兑奖积分倾倒（3）；

  //---ATTRIBUTES SECTION-------------------------------------------------------------------
  public int value;
  
  //---INITIALIZER SECTION------------------------------------------------------------------
  public TradePaymentType()
  { super();
  }

  //---CONSTRUCTOR SECTION------------------------------------------------------------------
  public TradePaymentType(int arg)
  { this.value = arg;
  }

  //---CLONE CONSTRUCTOR SECTION------------------------------------------------------------
  public TradePaymentType(TradePaymentType arg)
  { super();
    // Copies the single int; a null arg throws NullPointerException.
    this.value = arg.value;
  }
  
  //---LIBRARY SECTION----------------------------------------------------------------------
  @Override
  public void encode(ASN1Encoder enc)
   throws ASN1Exception
  { enc.encodeEnumeration(this.value);
  }

  /**
   * The assignment runs only after decodeEnumeration returns, so a failed decode leaves value
   * unchanged.
   */
  @Override
  public void decode(ASN1Decoder dec)
   throws ASN1Exception
  { this.value = dec.decodeEnumeration();
  }

  /**
   * indent is unused because the number is printed alone on the current line.
   */
  public void print(PrintStream os, int indent)
  { os.print(this.value);
  }

  public void print(PrintStream os)
  { this.print(os, 0);
  }

  @Override
  public String toString()
  { ByteArrayOutputStream baos = new ByteArrayOutputStream();
    PrintStream ps = new PrintStream(baos);
    this.print(ps);
    // close flushes any buffered output into baos before its bytes are read.
    ps.close();
    return baos.toString();
  }
}
