/*
 * Carries the data for creating a user: a union id, a tunnel, an optional open id, a nickname and
 * an image value, encoded as one ASN.1 SEQUENCE. Only pstrOpenId is optional and tagged. The other
 * four are written and read purely by position, so encode and decode must keep the same field
 * order.
 */
package com.eltezo.asn.user;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.ibm.util.Hex;
import com.eltezo.asn.common.XInt64;
import com.eltezo.asn.payment.TradePaymentTunnel;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

public class WechatUserCreation implements ASN1Type {
  public byte[]             strUnionId;
  /**
   * Object fields start as fresh instances so decode can fill them in place without a null check.
   */
  public TradePaymentTunnel iTunnel     = new TradePaymentTunnel ();
  public byte[]             pstrOpenId  = null;
  public byte[]             strNickName;
  public XInt64             iImage      = new XInt64 ();


  public WechatUserCreation () {}

  /**
   * Makes a deep copy. arg.strUnionId and arg.strNickName must be non-null, since reading their
   * length would otherwise throw NullPointerException. iTunnel and iImage are copied through their
   * own copy constructors.
   */
  public WechatUserCreation (WechatUserCreation arg) {
    strUnionId = new byte[arg.strUnionId.length];
    System.arraycopy (arg.strUnionId, 0, strUnionId, 0, arg.strUnionId.length);
    iTunnel = new TradePaymentTunnel (arg.iTunnel);
    if (arg.pstrOpenId != null) {
      pstrOpenId = new byte[arg.pstrOpenId.length];
      System.arraycopy (arg.pstrOpenId, 0, pstrOpenId, 0, arg.pstrOpenId.length);
    }
    strNickName = new byte[arg.strNickName.length];
    System.arraycopy (arg.strNickName, 0, strNickName, 0, arg.strNickName.length);
    iImage = new XInt64 (arg.iImage);
  }


  public void encode (ASN1Encoder enc) throws ASN1Exception {
    int seq_nr = enc.encodeSequence ();
    enc.encodeOctetString (strUnionId);
    iTunnel.encode (enc);
    // Tag (2, 1) lets the decoder tell whether the optional open id is present before it reaches
    // the untagged nickname.
    if (pstrOpenId != null) {
      enc.nextIsImplicit (ASN1Encoder.makeTag (2, 1));
      enc.encodeOctetString (pstrOpenId);
    }
    enc.encodeOctetString (strNickName);
    iImage.encode (enc);
    enc.endOf (seq_nr);
  }

  public void decode (ASN1Decoder dec) throws ASN1Exception {
    int seq_nr = dec.decodeSequence ();
    strUnionId = dec.decodeOctetString ();
    iTunnel.decode (dec);
    // When the tag is absent, pstrOpenId keeps its current value and decoding moves straight on to
    // strNickName.
    if (! dec.nextIsOptional (ASN1Decoder.makeTag (2, 1))) {
      dec.nextIsImplicit (ASN1Decoder.makeTag (2, 1));
      pstrOpenId = dec.decodeOctetString ();
    }
    strNickName = dec.decodeOctetString ();
    iImage.decode (dec);
    dec.endOf (seq_nr);
  }

  /**
   * Required fields are always printed. Each field line ends with a comma except iImage, the last,
   * after which the closing brace follows at indent.
   */
  public void print (PrintStream os, int indent) {
    os.println ("{ -- SEQUENCE --");
    for (int ii = 0; ii < indent + 2 ; ii++) {
      os.print (' ');
    }
    os.print ("strUnionId = ");
    os.print (Hex.toString (strUnionId));
    os.println (',');
    for (int ii = 0; ii < indent + 2 ; ii++) {
      os.print (' ');
    }
    os.print ("iTunnel = ");
    iTunnel.print (os, indent + 2);
    os.println (',');
    if (pstrOpenId != null) {
      for (int ii = 0; ii < indent + 2 ; ii++) {
        os.print (' ');
      }
      os.print ("pstrOpenId = ");
      os.print (Hex.toString (pstrOpenId));
      os.println (',');
    }
    for (int ii = 0; ii < indent + 2 ; ii++) {
      os.print (' ');
    }
    os.print ("strNickName = ");
    os.print (Hex.toString (strNickName));
    os.println (',');
    for (int ii = 0; ii < indent + 2 ; ii++) {
      os.print (' ');
    }
    os.print ("iImage = ");
    iImage.print (os, indent + 2);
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
