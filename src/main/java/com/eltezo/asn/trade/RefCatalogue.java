/*
 * Pairs a RefCatalogueHdr with a quantity and moves them as a two-field ASN.1 SEQUENCE, header
 * first and quantity second in both encode and decode. print nests the header's own dump two
 * spaces deeper.
 */
package com.eltezo.asn.trade;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.PrintStream;

public class RefCatalogue
  implements ASN1Type
{
  public RefCatalogueHdr header;
  /**
   * Stays null until it is assigned or decoded, and print calls toString on it.
   */
  public java.math.BigInteger iQuantity;
  
  public RefCatalogue()
  {
    super();
    header = new RefCatalogueHdr();
  }

  public RefCatalogue(final RefCatalogue arg)
  {
    super();
    // The header is rebuilt through its copy constructor, while iQuantity shares the same
    // immutable BigInteger.
    header = new RefCatalogueHdr(arg.header);
    iQuantity = arg.iQuantity;
  }

  public void encode(final ASN1Encoder pEncoder)
    throws ASN1Exception
  {
    int seq_nr = pEncoder.encodeSequence();
    header.encode(pEncoder);
    pEncoder.encodeInteger(iQuantity);
    pEncoder.endOf(seq_nr);
  }

  public void decode(final ASN1Decoder pDecoder)
    throws ASN1Exception
  {
    int seq_nr = pDecoder.decodeSequence();
    // decode fills the header object created by the constructor rather than a new one.
    header.decode(pDecoder);
    iQuantity = pDecoder.decodeInteger();
    pDecoder.endOf(seq_nr);
  }

  public void print(PrintStream os, int indent)
  {
    os.println("{ -- SEQUENCE --");

    int i = 0;
    for (; i < indent + 2; i++)
      os.print(' ');
    os.print("header = ");
    header.print(os, indent + 2);
    os.println(',');
    for (i = 0; i < indent + 2; i++)
      os.print(' ');
    os.print("iQuantity = ");
    os.print(iQuantity.toString());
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
