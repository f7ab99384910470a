/*
 * Pairs a MdseLimitXQuantityHdr with one integer and moves them to and from an ASN.1 SEQUENCE,
 * header first, delegating the header's encoding, decoding and printing to it.
 */
package com.eltezo.asn.report;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

public class MdseLimitXQuantity implements ASN1Type
{
  public       MdseLimitXQuantityHdr   header;           // MdseLimitXQuantityHdr
  public       BigInteger              iXQuantity;       // int32
  
  /**
   * Only header is created here; iXQuantity stays null until set or decoded, and print needs it
   * non-null.
   */
  public MdseLimitXQuantity()
  {
    header           = new MdseLimitXQuantityHdr();
  }

  /**
   * Builds a new header from arg's header and shares arg's immutable iXQuantity.
   */
  public MdseLimitXQuantity(MdseLimitXQuantity arg)
  {
    header           = new MdseLimitXQuantityHdr(arg.header);
    iXQuantity       = arg.iXQuantity;
  }

  public void encode(ASN1Encoder enc) throws ASN1Exception
  {
    int                      seq_nr;

    seq_nr                   = enc.encodeSequence();
    header.encode(enc);                          // MdseLimitXQuantityHdr
    enc.encodeInteger(iXQuantity);                     // int32
    enc.endOf(seq_nr);
  }

  /**
   * Decodes into the existing header object, then reads the integer; this order mirrors encode and
   * must stay that way.
   */
  public void decode(ASN1Decoder dec) throws ASN1Exception
  {
    int                      seq_nr;

    seq_nr                   = dec.decodeSequence();
    header.decode(dec);                          // MdseLimitXQuantityHdr
    iXQuantity               = dec.decodeInteger();// int32
    dec.endOf(seq_nr);
  }

  /**
   * The header is printed at indent+2, so its fields are indented by indent+4 and its closing
   * brace lines up with the 'header =' label.
   */
  public void print(PrintStream os, int indent)
  {
    int                      ii;
    os.println("{ -- SEQUENCE --");
    for (ii=0; ii<indent+2; ii++) { os.print(' '); };
    os.print("header = ");
    header.print(os, indent+2);
    os.println(',');
    for (ii=0; ii<indent+2; ii++) { os.print(' '); };
    os.print("iXQuantity = ");
    os.print(iXQuantity.toString());
    os.println();
    for (ii=0; ii<indent; ii++) { os.print(' '); };
    os.print('}');
  }

  public void print(PrintStream os)
  {
    print(os, 0);
  }

  public String toString()
  {
    ByteArrayOutputStream    baos;
    PrintStream              ps;

    baos                     = new ByteArrayOutputStream();
    ps                       = new PrintStream(baos);
    print(ps);
    ps.close();
    return(baos.toString());
  }
}
