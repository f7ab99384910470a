/*
 * Carries a list of XInt64 values, two XInt64 values and a TradePaymentTunnel as an ASN.1 SEQUENCE
 * with no optional members. encode and decode visit the four fields in the same fixed order. print
 * shows them with nested indentation, and toString returns that printout as text.
 */
package com.eltezo.asn.payment;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.common.XInt64;
import com.eltezo.asn.common.XInt64List;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

public class TradePaymentBatchPrepaid implements ASN1Type {

  //CONSTRUCTORS

  public TradePaymentBatchPrepaid() {
    // All four fields are built up front because decode fills existing objects instead of creating
    // new ones.
    lstDoc = new XInt64List();
    iBonus = new XInt64();
    iMoney = new XInt64();
    iTunnel = new TradePaymentTunnel();
  }

  public TradePaymentBatchPrepaid(TradePaymentBatchPrepaid arg) {
    // Each field is rebuilt from the source through its own copy constructor, so the new instance
    // holds none of the source's field objects directly.
    lstDoc = new XInt64List(arg.lstDoc);
    iBonus = new XInt64(arg.iBonus);
    iMoney = new XInt64(arg.iMoney);
    iTunnel = new TradePaymentTunnel(arg.iTunnel);
  }

  //DATA

  public XInt64List lstDoc;
  public XInt64 iBonus;
  public XInt64 iMoney;
  public TradePaymentTunnel iTunnel;

  //MEMBER FUNCTIONS

  /**
   * Encode asn1 values to buffer
   */
  public void encode(ASN1Encoder enc) throws ASN1Exception {
    // The field order here must match decode exactly, because none of the fields carries its own
    // tag and the reader relies on position alone.
    int seq_nr = enc.encodeSequence();

    lstDoc.encode(enc);
    iBonus.encode(enc);
    iMoney.encode(enc);
    iTunnel.encode(enc);
    enc.endOf(seq_nr);
  }

  /**
   * Decode asn1 values from buffer
   */
  public void decode(ASN1Decoder dec) throws ASN1Exception {
    int seq_nr = dec.decodeSequence();

    lstDoc.decode(dec);
    iBonus.decode(dec);
    iMoney.decode(dec);
    iTunnel.decode(dec);
    dec.endOf(seq_nr);
  }

  /**
   * Print asn1 values to output stream
   */
  public void print(PrintStream os,int indent) {
    int ii;
    os.println("{ -- SEQUENCE --");
    // With indent 2, each field line starts with 4 spaces and the closing brace with 2. iTunnel is
    // last, so its line ends with a line break and no comma.
    for (ii = 0; ii < indent + 2; ii++) os.print(' ');
    os.print("lstDoc = ");
    lstDoc.print(os, indent + 2);
    os.println(',');
    for (ii = 0; ii < indent + 2; ii++) os.print(' ');
    os.print("iBonus = ");
    iBonus.print(os, indent + 2);
    os.println(',');
    for (ii = 0; ii < indent + 2; ii++) os.print(' ');
    os.print("iMoney = ");
    iMoney.print(os, indent + 2);
    os.println(',');
    for (ii = 0; ii < indent + 2; ii++) os.print(' ');
    os.print("iTunnel = ");
    iTunnel.print(os, indent + 2);
    os.println();
    for (ii = 0; ii < indent; ii++) os.print(' ');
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
