/*
 * Pairs a WechatUser with a User in one ASN.1 SEQUENCE, writing and reading the two untagged and
 * strictly in that order, so encode and decode must keep the same order. print nests both at
 * indent + 2, and toString returns the same text.
 */
package com.eltezo.asn.user;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

public class WechatUserExt implements ASN1Type {
  /**
   * Both parts start as new instances so decode can fill them in place.
   */
  public WechatUser wechat = new WechatUser ();
  public User       user   = new User ();


  public WechatUserExt () {}

  /**
   * Each part goes through its own copy constructor. arg.wechat and arg.user must be non-null.
   */
  public WechatUserExt (WechatUserExt arg) {
    wechat = new WechatUser (arg.wechat);
    user = new User (arg.user);
  }


  public void encode (ASN1Encoder enc) throws ASN1Exception {
    int seq_nr = enc.encodeSequence ();
    wechat.encode (enc);
    user.encode (enc);
    enc.endOf (seq_nr);
  }

  public void decode (ASN1Decoder dec) throws ASN1Exception {
    int seq_nr = dec.decodeSequence ();
    wechat.decode (dec);
    user.decode (dec);
    dec.endOf (seq_nr);
  }

  public void print (PrintStream os, int indent) {
    os.println ("{ -- SEQUENCE --");
    for (int ii = 0; ii < indent + 2 ; ii++) {
      os.print (' ');
    }
    os.print ("wechat = ");
    wechat.print (os, indent + 2);
    os.println (',');
    for (int ii = 0; ii < indent + 2 ; ii++) {
      os.print (' ');
    }
    os.print ("user = ");
    user.print (os, indent + 2);
    os.println ();
    for (int ii = 0; ii < indent ; ii++) {
      os.print (' ');
    }
    os.print ('}');
  }

  public void print (PrintStream os) {
    print (os, 0);
  }

  public String toString () {
    ByteArrayOutputStream baos = new ByteArrayOutputStream ();
    PrintStream ps = new PrintStream (baos);
    print (ps);
    ps.close ();
    return baos.toString ();
  }
}
