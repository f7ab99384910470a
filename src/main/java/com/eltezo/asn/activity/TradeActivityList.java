/*
 * A Vector of TradeActivity elements, encoded as an ASN.1 SEQUENCE OF. Each element is encoded and
 * decoded by its own methods in list order, and print shows them between braces, separated by
 * commas.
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

public class TradeActivityList extends Vector implements ASN1Type {  
  public TradeActivityList() {
    super();
  }
  
  /**
   * The new list holds the same TradeActivity objects as src, not copies. An element of another
   * type throws ClassCastException.
   */
  public TradeActivityList (TradeActivityList src) {
    super();
    for (Enumeration e = src.elements(); e.hasMoreElements(); ) {
      TradeActivity v = (TradeActivity) e.nextElement();
      this.addElement(v);
    }
  }
  
  @Override
  public void encode(ASN1Encoder enc) throws ASN1Exception {
    int id = enc.encodeSequenceOf();
    for (Enumeration e = elements(); e.hasMoreElements(); ) {
      TradeActivity ts = (TradeActivity) e.nextElement();
      ts.encode(enc);
    }
    enc.endOf(id);
  }

  @Override
  public void decode(ASN1Decoder dec) throws ASN1Exception {
    // Elements are read until endOf(id) reports the sequence finished, so an empty SEQUENCE OF
    // adds none. Elements are appended after the existing contents.
    int id = dec.decodeSequenceOf();
    while (!dec.endOf(id)) {
      TradeActivity element = new TradeActivity();
      element.decode(dec);
      addElement(element);
    }
  }

  /**
   * flag keeps a comma from appearing before the first element. The last element alone is followed
   * by a newline before the closing brace.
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
      TradeActivity ts = (TradeActivity) e.nextElement();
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
