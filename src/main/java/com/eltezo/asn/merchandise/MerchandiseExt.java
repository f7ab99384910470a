/*
 * Pairs a Merchandise record with its MdseBrand and an optional FashionMdse, and carries all three
 * as one ASN.1 SEQUENCE. merchandise and brand start as fresh objects and are written untagged in
 * a fixed order. Only pFashion is optional, marked by implicit tag number 0 so that decode can
 * tell whether it follows. print and toString give a text dump in the same field order.
 */
package com.eltezo.asn.merchandise;

public class MerchandiseExt implements com.ibm.asn1.ASN1Type
{
  public Merchandise            merchandise     = new Merchandise();
  public com.eltezo.asn.brand.MdseBrand      brand           = new com.eltezo.asn.brand.MdseBrand();
  public com.eltezo.asn.fashion.FashionMdse   pFashion        = null;


  public MerchandiseExt ()
  {
  }

  /**
   * Rebuilds merchandise and brand through their copy constructors unconditionally, so arg must
   * have both set. pFashion is copied only when present.
   */
  public MerchandiseExt (MerchandiseExt arg)
  {
    merchandise = new Merchandise(arg.merchandise);

    brand = new com.eltezo.asn.brand.MdseBrand(arg.brand);

    if (arg.pFashion != null)
      pFashion = new com.eltezo.asn.fashion.FashionMdse(arg.pFashion);
  }

  public void encode(com.ibm.asn1.ASN1Encoder enc) throws com.ibm.asn1.ASN1Exception
  {
    int seq_nr;

    seq_nr = enc.encodeSequence();

    merchandise.encode(enc);

    brand.encode(enc);


    if (pFashion != null)
    {
      enc.nextIsImplicit(com.ibm.asn1.ASN1Encoder.makeTag(2, 0));
      pFashion.encode(enc);
    }


    enc.endOf(seq_nr);
  }

  public void decode(com.ibm.asn1.ASN1Decoder dec) throws com.ibm.asn1.ASN1Exception
  {
    int seq_nr;

    seq_nr = dec.decodeSequence();

    merchandise.decode(dec);

    brand.decode(dec);


    // The two required members are read unconditionally first, and only then is the tag checked.
    // pFashion keeps its earlier value when the tag is absent.
    if (!dec.nextIsOptional(com.ibm.asn1.ASN1Decoder.makeTag(2, 0)))
    {
      pFashion = new com.eltezo.asn.fashion.FashionMdse();
      dec.nextIsImplicit(com.ibm.asn1.ASN1Decoder.makeTag(2, 0));
      pFashion.decode(dec);
    }


    dec.endOf(seq_nr);
  }

  public void print(java.io.PrintStream os, int indent)
  {
    os.println("{ -- SEQUENCE --");

    for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
    os.print("merchandise = ");
    merchandise.print(os, indent+2);

    os.println(',');

    for (int ii = 0; ii < indent + 2; ii++) os.print(' ');
    os.print("brand = ");
    brand.print(os, indent+2);

    os.println(',');

    if (pFashion != null)
    {
      for (int ii = 0; ii < indent + 2; ii++)
        os.print(' ');

      os.print("pFashion = ");
      pFashion.print(os, indent+2);

      os.println();
    }

    for (int ii = 0; ii < indent; ii++)
      os.print(' ');

    os.print('}');
  }

  public void print(java.io.PrintStream os)
  {
    print(os,0);
  }


  public String toString()
  {
    java.io.ByteArrayOutputStream baos;
    java.io.PrintStream ps;

    baos = new java.io.ByteArrayOutputStream();
    ps   = new java.io.PrintStream(baos);

    print(ps);
    ps.close();

    return baos.toString();
  }

}
