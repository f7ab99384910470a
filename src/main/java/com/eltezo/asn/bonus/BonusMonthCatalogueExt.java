/*
 * Bundles a monthly bonus catalogue record with the user, sharer and vender records and the brand
 * record that go with it, as one ASN.1 SEQUENCE of five required parts. encode, decode and print
 * all handle the parts in the order basic, user, sharer, vender, brand, and each part handles its
 * own contents. No part carries a tag, so the wire order alone tells them apart.
 */
package com.eltezo.asn.bonus;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

public class BonusMonthCatalogueExt implements ASN1Type {
  /**
   * Every part starts as an empty object, because encode and decode call the parts with no null
   * check and decode fills the existing objects in place.
   */
  public BonusMonthCatalogue basic = new BonusMonthCatalogue();
  public com.eltezo.asn.user.User user = new com.eltezo.asn.user.User();
  public com.eltezo.asn.user.User sharer = new com.eltezo.asn.user.User();
  public com.eltezo.asn.user.User vender = new com.eltezo.asn.user.User();
  public com.eltezo.asn.brand.MdseBrand brand = new com.eltezo.asn.brand.MdseBrand();

  public BonusMonthCatalogueExt() {
  } 

  /**
   * Builds a deep copy by passing each part to its own copy constructor. arg and all five of its
   * parts must be non-null.
   */
  public BonusMonthCatalogueExt(BonusMonthCatalogueExt arg) {
    this.basic = new BonusMonthCatalogue(arg.basic);
    this.user = new com.eltezo.asn.user.User(arg.user);
    this.sharer = new com.eltezo.asn.user.User(arg.sharer);
    this.vender = new com.eltezo.asn.user.User(arg.vender);
    this.brand = new com.eltezo.asn.brand.MdseBrand(arg.brand);
  }  

  /**
   * Writes the five parts in fixed order with no tags; decode reads them back in the same order.
   */
  public void encode(ASN1Encoder enc) throws ASN1Exception {
    int seq_nr = enc.encodeSequence();
    basic.encode(enc);
    user.encode(enc);
    sharer.encode(enc);
    vender.encode(enc);
    brand.encode(enc);
    enc.endOf(seq_nr);
  }

  /**
   * Decodes into the objects already held, so a part replaced by null before this call makes
   * decode fail.
   */
  public void decode(ASN1Decoder dec) throws ASN1Exception {
    int seq_nr = dec.decodeSequence();
    basic.decode(dec);
    user.decode(dec);
    sharer.decode(dec);
    vender.decode(dec);
    brand.decode(dec);
    dec.endOf(seq_nr);
  }

  /**
   * Puts a comma after the first four parts and only a newline after brand, the last one.
   */
  public void print(PrintStream os, int indent) {
    os.println("{ -- SEQUENCE --");
    for(int ii=0; ii<indent+2; ii++) os.print(' ');
    os.print("basic = ");
    basic.print(os, indent + 2);
    os.println(',');
    for(int ii=0; ii<indent+2; ii++) os.print(' ');
    os.print("user = ");
    user.print(os, indent + 2);
    os.println(',');
    for(int ii=0; ii<indent+2; ii++) os.print(' ');
    os.print("sharer = ");
    sharer.print(os, indent + 2);
    os.println(',');
    for(int ii=0; ii<indent+2; ii++) os.print(' ');
    os.print("vender = ");
    vender.print(os, indent + 2);
    os.println(',');
    for(int ii=0; ii<indent+2; ii++) os.print(' ');
    os.print("brand = ");
    brand.print(os, indent + 2);
    os.println();
    for(int ii=0; ii<indent; ii++) os.print(' ');
    os.print('}');
  }

  public void print(PrintStream os) {
    print(os, 0);
  }

  public String toString() {
    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    PrintStream ps = new PrintStream(baos);
    print(ps);
    ps.close();
    return baos.toString();
  }
} // BonusMonthCatalogueExt
