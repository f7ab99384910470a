/*
 * Holds a share record together with one brand and three user objects, and moves them as a single
 * ASN.1 SEQUENCE. encode and decode walk the components in the same fixed order (basic, user,
 * brand, sharer, vender), so the byte layout depends on both sides keeping that order. Every
 * component is created when the object is built, so decode fills the existing objects in place
 * rather than allocating new ones. print renders an indented text form, and toString captures that
 * text as a string.
 */
package com.eltezo.asn.store;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.eltezo.asn.brand.MdseBrand;
import com.eltezo.asn.user.User;

public class FavouriteShareExt
  implements com.ibm.asn1.ASN1Type
{
  public FavouriteShare basic = new FavouriteShare();
  public User user = new User();
  public MdseBrand brand = new MdseBrand();
  public User sharer = new User();
  public User vender = new User();

  public FavouriteShareExt()
  {
  }

  /**
   * Builds a new object for each component through that type's copy constructor, so the copy holds
   * none of the source's top-level component references.
   */
  public FavouriteShareExt(FavouriteShareExt arg)
  {
    basic = new FavouriteShare(arg.basic);
    user = new User(arg.user);
    brand = new MdseBrand(arg.brand);
    sharer = new User(arg.sharer);
    vender = new User(arg.vender);
  }

  public void encode(ASN1Encoder enc) throws ASN1Exception
  {
    int seq_nr = enc.encodeSequence();
    basic.encode(enc);
    user.encode(enc);
    brand.encode(enc);
    sharer.encode(enc);
    vender.encode(enc);
    enc.endOf(seq_nr);
  }

  public void decode(ASN1Decoder dec) throws ASN1Exception
  {
    int seq_nr = dec.decodeSequence();
    basic.decode(dec);
    user.decode(dec);
    brand.decode(dec);
    sharer.decode(dec);
    vender.decode(dec);
    dec.endOf(seq_nr);
  }

  public void print(java.io.PrintStream os, int indent)
  {
    os.println("{ -- SEQUENCE --");
    int ii;
    for (ii = 0; ii < indent + 2; ii++) os.print(' ');
    os.print("basic = ");
    basic.print(os, indent + 2);
    os.println(',');
    for (ii = 0; ii < indent + 2; ii++) os.print(' ');
    os.print("user = ");
    user.print(os, indent + 2);
    os.println(',');
    for (ii = 0; ii < indent + 2; ii++) os.print(' ');
    os.print("brand = ");
    brand.print(os, indent + 2);
    os.println(',');
    for (ii = 0; ii < indent + 2; ii++) os.print(' ');
    os.print("sharer = ");
    sharer.print(os, indent + 2);
    os.println(',');
    for (ii = 0; ii < indent + 2; ii++) os.print(' ');
    os.print("vender = ");
    vender.print(os, indent + 2);
    os.println();
    for (ii = 0; ii < indent; ii++) os.print(' ');
    os.print('}');
  }

  public void print(java.io.PrintStream os)
  {
    print(os, 0);
  }

  public String toString()
  {
    java.io.ByteArrayOutputStream baos = new java.io.ByteArrayOutputStream();
    java.io.PrintStream ps = new java.io.PrintStream(baos);
    print(ps);
    ps.close();
    return baos.toString();
  }
}
