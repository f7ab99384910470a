/*
 * Bundles one log record, two user records and an optional child record as an ASN.1 SEQUENCE. The
 * first three parts are always present and are written and read untagged in a fixed order, so
 * encode and decode must keep that order. Only pChild carries a tag, 0, and it is skipped when
 * null. print and toString produce an indented text dump.
 */
package com.eltezo.asn.scode;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.express.ExpressChildExt;
import com.eltezo.asn.user.User;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

public class SecureCodeLogExt implements ASN1Type {
  /**
   * These three start as new objects because decode fills them in place, and encode and print use
   * them without a null check.
   */
  public SecureCodeLog log = new SecureCodeLog();
  public User transfer = new User();
  public User receiver = new User();
  public ExpressChildExt pChild = null;

  public SecureCodeLogExt () {
  }

  /**
   * Rebuilds each part through its own copy constructor. pChild stays null when arg has none.
   */
  public SecureCodeLogExt (SecureCodeLogExt arg) {
    this.log = new SecureCodeLog(arg.log);
    this.transfer = new User(arg.transfer);
    this.receiver = new User(arg.receiver);
    if (arg.pChild != null)
        this.pChild = new ExpressChildExt(arg.pChild);
      
    return;
  }

  public void encode (ASN1Encoder enc) throws ASN1Exception {
    int seq_nr = enc.encodeSequence();
      
    this.log.encode(enc);
    this.transfer.encode(enc);
    this.receiver.encode(enc);
    if (pChild != null) {
      enc.nextIsImplicit(ASN1Encoder.makeTag(2, 0));
      this.pChild.encode(enc);
    }
      
    enc.endOf(seq_nr);
    return;
  }

  public void decode (ASN1Decoder dec) throws ASN1Exception {
    int seq_nr = dec.decodeSequence();
      
    this.log.decode(dec);
    this.transfer.decode(dec);
    this.receiver.decode(dec);
    // pChild is read only when nextIsOptional reports false for tag 0; otherwise it keeps its
    // current value.
    if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 0))) {
      this.pChild = new ExpressChildExt();
      dec.nextIsImplicit(ASN1Decoder.makeTag(2, 0));
      this.pChild.decode(dec);
    }
      
    dec.endOf(seq_nr);
    return;
  }

  /**
   * Ends with a comma after receiver even when pChild is absent. Only a printed pChild gets a
   * plain newline.
   */
  public void print (java.io.PrintStream os, int indent) {
    int ii;
    os.println("{ -- SEQUENCE --");
    for (ii=0; ii<indent+2; ii++)
     os.print(' ');
    os.print("log = ");
    this.log.print(os, indent+2);
    os.println(',');
    for (ii=0; ii<indent+2; ii++)
     os.print(' ');
    os.print("transfer = ");
    this.transfer.print(os, indent+2);
    os.println(',');
    for (ii=0; ii<indent+2; ii++)
     os.print(' ');
    os.print("receiver = ");
    this.receiver.print(os, indent+2);
    os.println(',');
    if (pChild != null) {
      for (ii=0; ii<indent+2; ii++)
       os.print(' ');
      os.print("pChild = ");
      this.pChild.print(os, indent+2);
      os.println();
    }
    for (ii=0; ii<indent; ii++)
     os.print(' ');
    os.print('}');
    return;
  }

  public void print (java.io.PrintStream os) {
    print(os, 0);
    return;
  }

  public String toString () { 
    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    PrintStream ps = new PrintStream(baos);
    print(ps);
    ps.close();
    return baos.toString();
  }

}
