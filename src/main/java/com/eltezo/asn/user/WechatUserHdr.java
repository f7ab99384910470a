/*
 * Wraps a single integer id in an ASN.1 SEQUENCE. encode and decode write and read just that one
 * untagged INTEGER, and print and toString render it as "iId = " followed by its decimal value.
 */
package com.eltezo.asn.user;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

public class WechatUserHdr implements ASN1Type {
  public BigInteger iId;


  public WechatUserHdr () {}

  /**
   * Sharing the reference is enough, since BigInteger is immutable.
   */
  public WechatUserHdr (WechatUserHdr arg) {
    iId = arg.iId;
  }


  public void encode (ASN1Encoder enc) throws ASN1Exception {
    int seq_nr = enc.encodeSequence ();
    enc.encodeInteger (iId);
    enc.endOf (seq_nr);
  }

  public void decode (ASN1Decoder dec) throws ASN1Exception {
    int seq_nr = dec.decodeSequence ();
    iId = dec.decodeInteger ();
    dec.endOf (seq_nr);
  }

  /**
   * iId must be set before printing; a null iId throws NullPointerException when toString is
   * called on it.
   */
  public void print (PrintStream os, int indent) {
    os.println ("{ -- SEQUENCE --");
    for (int ii = 0; ii < indent + 2 ; ii++) {
      os.print (' ');
    }
    os.print ("iId = ");
    os.print (iId.toString());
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
