/*
 * Wraps a single union-id byte string in an ASN.1 SEQUENCE as one untagged OCTET STRING. print and
 * toString show it in hex.
 */
package com.eltezo.asn.user;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.ibm.util.Hex;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

public class WechatUserIdentifier implements ASN1Type {
  public byte[] strUnionId;


  public WechatUserIdentifier () {}

  /**
   * The bytes go into a new array, so the copy does not share storage with arg. arg.strUnionId
   * must be non-null, or reading its length throws NullPointerException.
   */
  public WechatUserIdentifier (WechatUserIdentifier arg) {
    strUnionId = new byte[arg.strUnionId.length];
    System.arraycopy (arg.strUnionId, 0, strUnionId, 0, arg.strUnionId.length);
  }


  public void encode (ASN1Encoder enc) throws ASN1Exception {
    int seq_nr = enc.encodeSequence ();
    enc.encodeOctetString (strUnionId);
    enc.endOf (seq_nr);
  }

  /**
   * strUnionId is replaced by the array the decoder returns.
   */
  public void decode (ASN1Decoder dec) throws ASN1Exception {
    int seq_nr = dec.decodeSequence ();
    strUnionId = dec.decodeOctetString ();
    dec.endOf (seq_nr);
  }

  /**
   * For indent 2, prints "{ -- SEQUENCE --", then the hex line indented four spaces, then "}"
   * indented two spaces with no newline. The caller writes whatever precedes the opening brace.
   */
  public void print (PrintStream os, int indent) {
    os.println ("{ -- SEQUENCE --");
    for (int ii = 0; ii < indent + 2 ; ii++) {
      os.print (' ');
    }
    os.print ("strUnionId = ");
    os.print (Hex.toString (strUnionId));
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
