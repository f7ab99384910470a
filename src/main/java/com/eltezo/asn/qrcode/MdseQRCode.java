/*
 * Carries one byte array as the only field of an ASN.1 SEQUENCE, wrapping it as an OCTET STRING on
 * encode and unwrapping it on decode. The bytes are opaque here: nothing parses or checks them,
 * and print shows them through Hex rather than as text.
 */
package com.eltezo.asn.qrcode;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.ibm.util.Hex;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

public class MdseQRCode implements ASN1Type {

  //---ATTRIBUTES SECTION-------------------------------------------------------------------
  public byte strEncode[];                                                                   // Mdse Encode String With Business Category Prefix ForMatted Text ~ Meeting All The QR Code Requirement；

  //---INITIALIZER SECTION------------------------------------------------------------------
  public MdseQRCode()
  { super();
  }

  //---CLONE CONSTRUCTOR SECTION------------------------------------------------------------
  public MdseQRCode(MdseQRCode arg)
  { super();
    // Needs arg.strEncode to be non-null, so copying a default-constructed instance, whose array
    // is still null, throws NullPointerException; the bytes go into a new array rather than a
    // shared one.
    this.strEncode = new byte[arg.strEncode.length];
    System.arraycopy(arg.strEncode, 0, this.strEncode, 0, arg.strEncode.length);
  }

  //---LIBRARY SECTION----------------------------------------------------------------------
  @Override
  public void encode(ASN1Encoder enc)
   throws ASN1Exception
  { int seq_nr = enc.encodeSequence();
    enc.encodeOctetString(this.strEncode);
    enc.endOf(seq_nr);
  }

  @Override
  public void decode(ASN1Decoder dec)
   throws ASN1Exception
  { int seq_nr = dec.decodeSequence();
    // Replaces the array reference with the one the decoder returns, so any array held before is
    // left untouched.
    this.strEncode = dec.decodeOctetString();
    dec.endOf(seq_nr);
  }

  /**
   * With indent 0, prints a header line, then strEncode at column 2, then a closing brace at
   * column 0 with no newline after it.
   */
  public void print(PrintStream os, int indent)
  { int ii;
    os.println("{ -- SEQUENCE --");
    for (ii = 0; ii < indent + 2; ++ii) os.print(' ');
    os.print("strEncode = ");
    os.print(Hex.toString(this.strEncode));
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
