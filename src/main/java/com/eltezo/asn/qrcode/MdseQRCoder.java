/*
 * Packs a category code, a type code and a raw byte payload into one ASN.1 SEQUENCE, in that
 * order. encode and decode walk the same three fields in the same order, which fixes the wire
 * layout, so a change to one method needs the same change to the other. iCategory and iType start
 * as fresh objects that decode fills in place, while strData starts null and decode replaces it.
 * print nests the two codes and shows the bytes through Hex.
 */
package com.eltezo.asn.qrcode;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.ibm.util.Hex;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

public class MdseQRCoder implements ASN1Type {

  //---ATTRIBUTES SECTION-------------------------------------------------------------------
  public MdseQRCodeCategory    iCategory = new MdseQRCodeCategory();                   // Business Type Of This Code；
  public MdseQRCodeType    iType = new MdseQRCodeType();                           // Type Of The Stores Data；
  public byte strData[];                                                                     // This Is The Content Of This Type Data；

  //---INITIALIZER SECTION------------------------------------------------------------------
  public MdseQRCoder()
  { super();
  }

  //---CLONE CONSTRUCTOR SECTION------------------------------------------------------------
  public MdseQRCoder(MdseQRCoder arg)
  { super();
    this.iCategory = new MdseQRCodeCategory(arg.iCategory);
    this.iType = new MdseQRCodeType(arg.iType);
    // Needs arg.strData to be set; a default-constructed source still holds null and throws
    // NullPointerException here.
    this.strData = new byte[arg.strData.length];
    System.arraycopy(arg.strData, 0, this.strData, 0, arg.strData.length);
  }

  //---LIBRARY SECTION----------------------------------------------------------------------
  @Override
  public void encode(ASN1Encoder enc)
   throws ASN1Exception
  { int seq_nr = enc.encodeSequence();
    this.iCategory.encode(enc);
    this.iType.encode(enc);
    enc.encodeOctetString(this.strData);
    enc.endOf(seq_nr);
  }

  @Override
  public void decode(ASN1Decoder dec)
   throws ASN1Exception
  { int seq_nr = dec.decodeSequence();
    this.iCategory.decode(dec);
    this.iType.decode(dec);
    this.strData = dec.decodeOctetString();
    dec.endOf(seq_nr);
  }

  /**
   * Labels each field on its own line, indented indent+2 spaces, and prints the two codes as bare
   * numbers. At indent 0 a line reads like "  iType = 1," and the brace closes at column 0 with no
   * newline after it.
   */
  public void print(PrintStream os, int indent)
  { int ii;
    os.println("{ -- SEQUENCE --");
    for (ii = 0; ii < indent + 2; ++ii) os.print(' ');
    os.print("iCategory = ");
    this.iCategory.print(os, indent + 2);
    os.println(',');
    for (ii = 0; ii < indent + 2; ++ii) os.print(' ');
    os.print("iType = ");
    this.iType.print(os, indent + 2);
    os.println(',');
    for (ii = 0; ii < indent + 2; ++ii) os.print(' ');
    os.print("strData = ");
    os.print(Hex.toString(this.strData));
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
