/*
 * Wraps a single activity number as a one-field ASN.1 SEQUENCE. encode, decode and print each
 * handle iActivity inside that sequence. The copy constructor duplicates it through XInt64's copy
 * constructor.
 */
package com.eltezo.asn.activity;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.common.XInt64;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

public class TradeActivityHdr implements ASN1Type {  
  // 活动编号
  public XInt64 iActivity = new XInt64();

  public TradeActivityHdr() {
  }
  
  public TradeActivityHdr (TradeActivityHdr src) {
    this.iActivity = new XInt64(src.iActivity);
  }
  
  @Override
  public void encode(ASN1Encoder enc) throws ASN1Exception {
    int id = enc.encodeSequence();
    iActivity.encode(enc);
    enc.endOf(id);
  }

  @Override
  public void decode(ASN1Decoder dec) throws ASN1Exception {
    // iActivity is required. It is decoded into the instance the field already holds, with no
    // optional-tag check, and the sequence is then closed.
    int id = dec.decodeSequence();
    iActivity.decode(dec);
    dec.endOf(id);
  }

  public void print(PrintStream os, int level) {
    os.println("{ -- SEQUENCE --");
    for (int i=0; i<level+2; i++) os.print(' ');
    os.print("iActivity = ");
    iActivity.print(os, level+2);
    os.println();
    for (int i=0; i<level; i++) os.print(' ');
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
