/*
 * Bundles a SecureCode, an optional Merchandise, an optional MdseMarque and a User into one ASN.1
 * SEQUENCE. encode and decode visit the members in the same order. The two optional members are
 * written only when non-null, each under its own implicit tag, and decode checks for that tag
 * before reading them. print and toString render the same structure as indented text and leave out
 * absent optional members.
 */
package com.eltezo.asn.scode;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.merchandise.MdseMarque;
import com.eltezo.asn.merchandise.Merchandise;
import com.eltezo.asn.user.User;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

public class SecureCodeExt implements ASN1Type {
  public SecureCode scode;
  public Merchandise pMerchandise;
  public MdseMarque pMarque;
  public User holder;

  /**
   * scode and holder are created here because decode fills them in place. The optional members
   * stay null until decode finds their tags or a caller sets them.
   */
  public SecureCodeExt() {
    this.scode = new SecureCode();
    this.pMerchandise = null;
    this.pMarque = null;
    this.holder = new User();
  }
  
  public SecureCodeExt(SecureCodeExt arg) {
    this.scode = new SecureCode(arg.scode);
    if (arg.pMerchandise != null)
      this.pMerchandise = new Merchandise(arg.pMerchandise);
    if (arg.pMarque != null)
      this.pMarque = new MdseMarque(arg.pMarque);
    this.holder = new User(arg.holder);
  }
  
  public void encode(ASN1Encoder enc) throws ASN1Exception {
    int seq_nr = enc.encodeSequence();
    
    scode.encode(enc);
    
    // nextIsImplicit must come right before the member's encode so the tag applies to that member.
    // decode checks for the same tag, so the tag numbers here and in decode must stay in step.
    if (pMerchandise != null) {
      enc.nextIsImplicit(ASN1Encoder.makeTag(2, 0));
      
      pMerchandise.encode(enc);
    }
    
    if (pMarque != null) {
      enc.nextIsImplicit(ASN1Encoder.makeTag(2, 1));
      
      pMarque.encode(enc);
    }
    
    holder.encode(enc);
    
    enc.endOf(seq_nr);
  }
  
  public void decode(ASN1Decoder dec) throws ASN1Exception {
    int seq_nr = dec.decodeSequence();
    
    scode.decode(dec);
    
    // When the optional check reports false, the member is present, so a new object is built and
    // decoded under the same implicit tag. Otherwise the field keeps whatever it held before,
    // which is null on a fresh instance.
    if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 0))) {
      pMerchandise = new Merchandise();
      dec.nextIsImplicit(ASN1Decoder.makeTag(2, 0));

      pMerchandise.decode(dec);
    }
    
    if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 1))) {
      pMarque = new MdseMarque();
      dec.nextIsImplicit(ASN1Decoder.makeTag(2, 1));

      pMarque.decode(dec);
    }
    
    holder.decode(dec);
    
    dec.endOf(seq_nr);
  }
  
  public void print(PrintStream os, int indent) {
    os.println("{ -- SEQUENCE --");

    for (int ii = 0; ii < indent + 2; ii++) {
      os.print(' ');
    }
    os.print("scode = ");
    scode.print(os, indent + 2);
    os.println(',');
    
    if (pMerchandise != null) {
      for (int ii = 0; ii < indent + 2; ii++) {
        os.print(' ');
      }
      os.print("pMerchandise = ");
      pMerchandise.print(os, indent + 2);
      os.println(',');
    }
    
    if (pMarque != null) {
      for (int ii = 0; ii < indent + 2; ii++) {
        os.print(' ');
      }
      os.print("pMarque = ");
      pMarque.print(os, indent + 2);
      os.println(',');
    }
    
    for (int ii = 0; ii < indent + 2; ii++) {
      os.print(' ');
    }
    os.print("holder = ");
    holder.print(os, indent + 2);
    os.println();
    
    for (int ii = 0; ii < indent; ii++) {
      os.print(' ');
    }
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
}
