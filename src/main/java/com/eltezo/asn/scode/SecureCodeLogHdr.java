/*
 * Holds four required values as an untagged ASN.1 SEQUENCE: the integer iBrand, iSid, the log type
 * iType and the date iTime. Since nothing is tagged or optional, encode and decode rely only on
 * position, and the order must match in both. print writes the four fields as an indented block.
 */
package com.eltezo.asn.scode;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.common.XDate;
import com.eltezo.asn.common.XInt64;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

public class SecureCodeLogHdr implements ASN1Type {
  /**
   * Starts null, unlike the other three fields. print calls toString on it, so it must be set
   * before printing.
   */
  public BigInteger iBrand;
  public XInt64 iSid = new XInt64();
  public SecureCodeLogType iType = new SecureCodeLogType();
  public XDate iTime = new XDate();

  public SecureCodeLogHdr () {
  }

  /**
   * iBrand is shared because BigInteger is immutable. The other three fields are rebuilt through
   * their copy constructors.
   */
  public SecureCodeLogHdr (SecureCodeLogHdr arg) {
    this.iBrand = arg.iBrand;
    this.iSid = new XInt64(arg.iSid);
    this.iType = new SecureCodeLogType(arg.iType);
    this.iTime = new XDate(arg.iTime);
    return;
  }

  public void encode (ASN1Encoder enc) throws ASN1Exception {
    int seq_nr = enc.encodeSequence();
      
    enc.encodeInteger(this.iBrand);
    this.iSid.encode(enc);
    this.iType.encode(enc);
    this.iTime.encode(enc);
    enc.endOf(seq_nr);
    return;
  }

  /**
   * Decodes into the existing iSid, iType and iTime objects instead of creating new ones.
   */
  public void decode (ASN1Decoder dec) throws ASN1Exception {
    int seq_nr = dec.decodeSequence();
      
    this.iBrand = dec.decodeInteger();
    this.iSid.decode(dec);
    this.iType.decode(dec);
    this.iTime.decode(dec);
    dec.endOf(seq_nr);
    return;
  }

  public void print (java.io.PrintStream os, int indent) {
    int ii;
    os.println("{ -- SEQUENCE --");
    for (ii=0; ii<indent+2; ii++)
     os.print(' ');
    os.print("iBrand = ");
    os.print(this.iBrand.toString());
    os.println(',');
    for (ii=0; ii<indent+2; ii++)
     os.print(' ');
    os.print("iSid = ");
    this.iSid.print(os, indent+2);
    os.println(',');
    for (ii=0; ii<indent+2; ii++)
     os.print(' ');
    os.print("iType = ");
    this.iType.print(os, indent+2);
    os.println(',');
    for (ii=0; ii<indent+2; ii++)
     os.print(' ');
    os.print("iTime = ");
    this.iTime.print(os, indent+2);
    os.println();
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
