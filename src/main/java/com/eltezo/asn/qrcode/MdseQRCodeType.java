package com.eltezo.asn.qrcode;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

/**
 * Kind of data carried in a QR payload, encoded as an ASN.1 ENUMERATED that uses the constants 1
 * to 9 as wire values.
 */
public class MdseQRCodeType implements ASN1Type {

  //---CONSTANTS SECTION--------------------------------------------------------------------
  public static final int    IMDSEDOCUMENTHDR =                              1;                                     // Section：'GS';
  /**
   * The section strings in these comments describe the payload each type goes with. This class
   * stores only the number and never checks the payload against them.
   */
  public static final int    IMDSEXDOCUMENTHDR =                             2;                                     // Section：'GS|'；
  public static final int    IEXPRESSBUNDLEHDR =                             3;                                     // Section：'EX|'；
  public static final int    IEXPRESSCHILDHDR =                              4;                                     // Delivery Inner SubOrder Section：'EB|'；
  public static final int    IUSERHDR =                                      5;                                     // User Entry To The Foreground Of EFC; Account Info Like Super/External Group Identifier/Name；
  public static final int    IMDSEDEPUTIZEHDR =                              6;                                     // Train Into Format WithOut Any Limits Goods InFo Out Maintained；
  public static final int    IMALLRECOMMENDHDR =                             7;                                     // Various Mall Recommend Product Of GI |ORG|CATALOG|；
  public static final int    ISECURECODEHDR =                                8;                                     // Various Secure Code Share：PW|STOCK|CODE|；
  public static final int    IVIRTUALSTOREHDR =                              9;                                     // Various Virtual Store In Chain Share：VS|SHOP|STOCK|；

  //---ATTRIBUTES SECTION-------------------------------------------------------------------
  public int value;
  
  //---INITIALIZER SECTION------------------------------------------------------------------
  public MdseQRCodeType()
  { super();
  }

  //---CONSTRUCTOR SECTION------------------------------------------------------------------
  public MdseQRCodeType(int arg)
  { this.value = arg;
  }

  //---CLONE CONSTRUCTOR SECTION------------------------------------------------------------
  public MdseQRCodeType(MdseQRCodeType arg)
  { super();
    // Copying the int is enough because the class holds no other state.
    this.value = arg.value;
  }
  
  //---LIBRARY SECTION----------------------------------------------------------------------
  @Override
  public void encode(ASN1Encoder enc)
   throws ASN1Exception
  { enc.encodeEnumeration(this.value);
  }

  /**
   * Decoding accepts any integer, so 0 or values above 9 pass through unchanged.
   */
  @Override
  public void decode(ASN1Decoder dec)
   throws ASN1Exception
  { this.value = dec.decodeEnumeration();
  }

  public void print(PrintStream os, int indent)
  { os.print(this.value);
  }

  public void print(PrintStream os)
  { this.print(os, 0);
  }

  @Override
  public String toString()
  { ByteArrayOutputStream baos = new ByteArrayOutputStream();
    // toString reuses print through a PrintStream over a byte buffer; the stream is closed to
    // flush it before reading.
    PrintStream ps = new PrintStream(baos);
    this.print(ps);
    ps.close();
    return baos.toString();
  }
}
