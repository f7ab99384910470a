/*
 * Wraps a payment-channel code as a plain int and carries it to and from an ASN.1 ENUMERATED
 * through ASN1Encoder and ASN1Decoder. The six constants list the known codes 1 to 6, but nothing
 * ties value to them: decode stores whatever integer arrives, and encode writes whatever is set.
 * TradePaymentPrepaid holds one of these as the last field of its SEQUENCE.
 */
package com.eltezo.asn.payment;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

public class TradePaymentTunnel implements ASN1Type {

  //---CONSTANTS SECTION--------------------------------------------------------------------
  public static final int    IOFFLINE =                                      1;                                     // 小写：Offline（1）；
  public static final int    IWECHAT1 =                                      2;                                     // 小写：WeChat-1（2）；
  public static final int    IALIPAY =                                       3;                                     // 小写：AliPay（3）；
  public static final int    IUNIPAY =                                       4;                                     // 小写：UniPay（4） ~ 银联；
  public static final int    IWECHAT3 =                                      5;                                     // 小写：WeChat-3（5）；
  public static final int    IWECHAT2 =                                      6;                                     // 小写：WeChat-2（6） ＝ 工行计算; 

  //---ATTRIBUTES SECTION-------------------------------------------------------------------
  public int value;
  
  //---INITIALIZER SECTION------------------------------------------------------------------
  public TradePaymentTunnel()
  { super();
  }

  //---CONSTRUCTOR SECTION------------------------------------------------------------------
  public TradePaymentTunnel(int arg)
  { this.value = arg;
  }

  //---CLONE CONSTRUCTOR SECTION------------------------------------------------------------
  public TradePaymentTunnel(TradePaymentTunnel arg)
  { super();
    // Copies only the int, so the copy is independent of arg; a null arg throws
    // NullPointerException.
    this.value = arg.value;
  }
  
  //---LIBRARY SECTION----------------------------------------------------------------------
  @Override
  public void encode(ASN1Encoder enc)
   throws ASN1Exception
  { enc.encodeEnumeration(this.value);
  }

  /**
   * value is replaced only if decodeEnumeration returns; if it throws ASN1Exception, the previous
   * value remains.
   */
  @Override
  public void decode(ASN1Decoder dec)
   throws ASN1Exception
  { this.value = dec.decodeEnumeration();
  }

  /**
   * indent is ignored because the output is one number on the current line, which lets
   * TradePaymentPrepaid print it right after its iTunnel label.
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
    // close flushes the PrintStream into baos, so the returned String holds the full printed
    // output.
    ps.close();
    return baos.toString();
  }
}
