/*
 * Holds a category code for a QR payload as a plain int and moves it to and from an ASN.1
 * ENUMERATED through ASN1Encoder and ASN1Decoder. Only code 1 is named, yet value takes any int,
 * and a default instance holds 0. MdseQRCoder encodes it as the first field of its SEQUENCE.
 */
package com.eltezo.asn.qrcode;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

public class MdseQRCodeCategory implements ASN1Type {

  //---CONSTANTS SECTION--------------------------------------------------------------------
  public static final int    INORMAL =                                       1;                                     // NORMAL QRCODE STORES THE NORMAL BUSINESS;

  //---ATTRIBUTES SECTION-------------------------------------------------------------------
  public int value;
  
  //---INITIALIZER SECTION------------------------------------------------------------------
  public MdseQRCodeCategory()
  { super();
  }

  //---CONSTRUCTOR SECTION------------------------------------------------------------------
  public MdseQRCodeCategory(int arg)
  { this.value = arg;
  }

  //---CLONE CONSTRUCTOR SECTION------------------------------------------------------------
  public MdseQRCodeCategory(MdseQRCodeCategory arg)
  { super();
    // Copies the int alone; a null arg throws NullPointerException.
    this.value = arg.value;
  }
  
  //---LIBRARY SECTION----------------------------------------------------------------------
  @Override
  public void encode(ASN1Encoder enc)
   throws ASN1Exception
  { enc.encodeEnumeration(this.value);
  }

  /**
   * value is replaced only once decodeEnumeration returns, so an ASN1Exception leaves it as it
   * was.
   */
  @Override
  public void decode(ASN1Decoder dec)
   throws ASN1Exception
  { this.value = dec.decodeEnumeration();
  }

  /**
   * indent is ignored, since MdseQRCoder prints this number on the same line as its iCategory
   * label.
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
