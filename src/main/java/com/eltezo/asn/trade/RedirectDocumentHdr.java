/*
 * Carries a document header made of one XInt64 id and three integers as a fixed four-field ASN.1
 * SEQUENCE. encode and decode walk the fields in the same order, iDoc, iBrand, iVendee, iVender,
 * so reordering one side alone breaks the other. print lists the fields one per line, two spaces
 * deeper than the caller's indent.
 */
package com.eltezo.asn.trade;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.common.XInt64;

import java.io.PrintStream;

public class RedirectDocumentHdr
  implements ASN1Type
{
  public XInt64 iDoc;
  /**
   * After the no-argument constructor these three stay null, and print calls toString on each, so
   * they must be set before printing.
   */
  public java.math.BigInteger iBrand;
  public java.math.BigInteger iVendee;
  public java.math.BigInteger iVender;
  
  public RedirectDocumentHdr()
  {
    super();
    iDoc = new XInt64();
  }

  /**
   * iDoc gets its own XInt64 copy, while the three BigInteger fields share the same immutable
   * objects as arg.
   */
  public RedirectDocumentHdr(final RedirectDocumentHdr arg)
  {
    super();
    iDoc = new XInt64(arg.iDoc);
    iBrand = arg.iBrand;
    iVendee = arg.iVendee;
    iVender = arg.iVender;
  }

  public void encode(final ASN1Encoder pEncoder)
    throws ASN1Exception
  {
    int seq_nr = pEncoder.encodeSequence();
    iDoc.encode(pEncoder);
    pEncoder.encodeInteger(iBrand);
    pEncoder.encodeInteger(iVendee);
    pEncoder.encodeInteger(iVender);
    pEncoder.endOf(seq_nr);
  }

  public void decode(final ASN1Decoder pDecoder)
    throws ASN1Exception
  {
    // decode fills the iDoc object made by the constructor in place and replaces the three
    // integers.
    int seq_nr = pDecoder.decodeSequence();
    iDoc.decode(pDecoder);
    iBrand = pDecoder.decodeInteger();
    iVendee = pDecoder.decodeInteger();
    iVender = pDecoder.decodeInteger();
    pDecoder.endOf(seq_nr);
  }

  /**
   * The opening line is not indented because the caller has already placed the cursor. With indent
   * 2, fields start at column 4 and the closing brace sits at column 2.
   */
  public void print(PrintStream os, int indent)
  {
    os.println("{ -- SEQUENCE --");

    int i = 0;
    for (; i < indent + 2; i++)
      os.print(' ');
    os.print("iDoc = ");
    iDoc.print(os, indent + 2);
    os.println(',');
    for (i = 0; i < indent + 2; i++)
      os.print(' ');
    os.print("iBrand = ");
    os.print(iBrand.toString());
    os.println(',');
    for (i = 0; i < indent + 2; i++)
      os.print(' ');
    os.print("iVendee = ");
    os.print(iVendee.toString());
    os.println(',');
    for (i = 0; i < indent + 2; i++)
      os.print(' ');
    os.print("iVender = ");
    os.print(iVender.toString());
    os.println();
    for (i = 0; i < indent; i++)
      os.print(' ');
    os.print('}');
  }

  public void print(PrintStream os)
  { print(os, 0); }

  public String toString()
  {
    java.io.ByteArrayOutputStream baos = new java.io.ByteArrayOutputStream();
    PrintStream ps = new PrintStream(baos);
    print(ps);
    ps.close();
    return baos.toString();
  }

}
