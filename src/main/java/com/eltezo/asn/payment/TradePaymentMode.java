/*
 * Holds one payment-mode code as a plain int and carries it to and from an ASN.1 ENUMERATED
 * through ASN1Encoder and ASN1Decoder. The constants name codes 1 to 3, but value is public and
 * unchecked: a default instance holds 0, and decode stores any integer it reads.
 */
package com.eltezo.asn.payment;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

public class TradePaymentMode implements ASN1Type {

  //---CONSTANTS SECTION--------------------------------------------------------------------
  public static final int    IMONEY =                                        1;                                     // 大写：现金付款（1）；
  public static final int    IBONUS =                                        2;                                     // 大写：兑奖付款（2）；
  public static final int    ICOMPLEX =                                      3;                                     // 大写：混合付款（3）；

  //---ATTRIBUTES SECTION-------------------------------------------------------------------
  public int value;
  
  //---INITIALIZER SECTION------------------------------------------------------------------
  public TradePaymentMode()
  { super();
  }

  //---CONSTRUCTOR SECTION------------------------------------------------------------------
  public TradePaymentMode(int arg)
  { this.value = arg;
  }

  //---CLONE CONSTRUCTOR SECTION------------------------------------------------------------
  public TradePaymentMode(TradePaymentMode arg)
  { super();
    // Copies the single int, so later changes to either object stay separate; a null arg throws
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
   * value changes only after decodeEnumeration returns, so an ASN1Exception leaves the old code in
   * place.
   */
  @Override
  public void decode(ASN1Decoder dec)
   throws ASN1Exception
  { this.value = dec.decodeEnumeration();
  }

  /**
   * indent is ignored because the output is one number with no line break.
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
    ps.close();
    return baos.toString();
  }
}
