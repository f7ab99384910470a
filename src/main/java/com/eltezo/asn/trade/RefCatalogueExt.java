/*
 * Bundles a RefCatalogue with a Merchandise and two MdseMarque records into one four-field ASN.1
 * SEQUENCE. All four parts are created in the constructor, so encode, decode and print call into
 * them with no null checks. encode and decode both go catalogue, merchandise, marque, refMarque,
 * and each part writes or reads its own nested encoding.
 */
package com.eltezo.asn.trade;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.merchandise.MdseMarque;
import com.eltezo.asn.merchandise.Merchandise;

import java.io.PrintStream;

public class RefCatalogueExt
  implements ASN1Type
{
  public RefCatalogue catalogue;
  public Merchandise merchandise;
  /**
   * marque and refMarque have the same type, so only their position in the sequence tells them
   * apart when encoded.
   */
  public MdseMarque marque;
  public MdseMarque refMarque;
  
  public RefCatalogueExt()
  {
    super();
    catalogue = new RefCatalogue();
    merchandise = new Merchandise();
    marque = new MdseMarque();
    refMarque = new MdseMarque();
  }

  /**
   * Each part becomes a new object built by its own type's copy constructor, so none of the four
   * top-level part objects is shared with arg.
   */
  public RefCatalogueExt(final RefCatalogueExt arg)
  {
    super();
    catalogue = new RefCatalogue(arg.catalogue);
    merchandise = new Merchandise(arg.merchandise);
    marque = new MdseMarque(arg.marque);
    refMarque = new MdseMarque(arg.refMarque);
  }

  public void encode(final ASN1Encoder pEncoder)
    throws ASN1Exception
  {
    int seq_nr = pEncoder.encodeSequence();
    catalogue.encode(pEncoder);
    merchandise.encode(pEncoder);
    marque.encode(pEncoder);
    refMarque.encode(pEncoder);
    pEncoder.endOf(seq_nr);
  }

  /**
   * decode fills the four existing objects in place. If a later part throws, the earlier parts
   * have already been overwritten.
   */
  public void decode(final ASN1Decoder pDecoder)
    throws ASN1Exception
  {
    int seq_nr = pDecoder.decodeSequence();
    catalogue.decode(pDecoder);
    merchandise.decode(pDecoder);
    marque.decode(pDecoder);
    refMarque.decode(pDecoder);
    pDecoder.endOf(seq_nr);
  }

  /**
   * Nested parts print at indent plus two. For example, indent 0 puts this object's fields at
   * column 2 and each part's inner fields at column 4.
   */
  public void print(PrintStream os, int indent)
  {
    os.println("{ -- SEQUENCE --");

    int i = 0;
    for (; i < indent + 2; i++)
      os.print(' ');
    os.print("catalogue = ");
    catalogue.print(os, indent + 2);
    os.println(',');
    for (i = 0; i < indent + 2; i++)
      os.print(' ');
    os.print("merchandise = ");
    merchandise.print(os, indent + 2);
    os.println(',');
    for (i = 0; i < indent + 2; i++)
      os.print(' ');
    os.print("marque = ");
    marque.print(os, indent + 2);
    os.println(',');
    for (i = 0; i < indent + 2; i++)
      os.print(' ');
    os.print("refMarque = ");
    refMarque.print(os, indent + 2);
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
