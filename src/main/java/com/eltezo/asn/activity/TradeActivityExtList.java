/*
 * A Vector of TradeActivityExt elements, encoded as an ASN.1 SEQUENCE OF. Each element is written
 * and read by its own encode and decode, in list order.
 */
package com.eltezo.asn.activity;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Enumeration;
import java.util.Vector;

public class TradeActivityExtList extends Vector implements ASN1Type {  
  public TradeActivityExtList() {
    super();
  }
  
  /**
   * Adds the same element objects that src holds, so both lists share them. An element that is not
   * a TradeActivityExt throws ClassCastException here.
   */
  public TradeActivityExtList (TradeActivityExtList src) {
    super();
    for (Enumeration e = src.elements(); e.hasMoreElements(); ) {
      TradeActivityExt v = (TradeActivityExt) e.nextElement();
      this.addElement(v);
    }
  }
  
  @Override
  public void encode(ASN1Encoder enc) throws ASN1Exception {
    int id = enc.encodeSequenceOf();
    for (Enumeration e = elements(); e.hasMoreElements(); ) {
      TradeActivityExt ts = (TradeActivityExt) e.nextElement();
      ts.encode(enc);
    }
    enc.endOf(id);
  }

  @Override
  public void decode(ASN1Decoder dec) throws ASN1Exception {
    // endOf(id) is checked before every element, so an empty SEQUENCE OF adds nothing. Decoded
    // elements are appended after any already in the list rather than replacing them.
    int id = dec.decodeSequenceOf();
    while (!dec.endOf(id)) {
      TradeActivityExt element = new TradeActivityExt();
      element.decode(dec);
      addElement(element);
    }
  }

  /**
   * flag suppresses the comma before the first element, so commas fall only between elements, and
   * a newline follows only the last one. An empty list prints the header line followed directly by
   * the indented closing brace.
   */
  public void print(PrintStream os, int level) {
    boolean flag = true;
    os.println("{ -- SEQUENCE OF --");
    for (Enumeration e = elements(); e.hasMoreElements(); ) {
      if (!flag) {
        os.println(',');
      }
      flag = false;
      for (int i=0; i<level+2; i++) os.print(' ');
      TradeActivityExt ts = (TradeActivityExt) e.nextElement();
      ts.print(os, level+2);
      if (!e.hasMoreElements()) os.println();
    }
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
