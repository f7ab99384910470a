/*
 * Holds an ordered list of BonusMonthCatalogueExt records as an ASN.1 SEQUENCE OF, using the raw
 * Vector it extends for storage. encode writes the elements in index order, and decode appends one
 * new element for each entry until the decoder reports the end. print and toString give a readable
 * dump.
 */
package com.eltezo.asn.bonus;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Enumeration;
import java.util.Vector;

public class BonusMonthCatalogueExtList extends Vector implements ASN1Type {
  public BonusMonthCatalogueExtList() {
  } 

  /**
   * Adds each element of arg itself, not a copy, so both lists share the same record objects. The
   * cast throws ClassCastException if arg holds anything other than a BonusMonthCatalogueExt.
   */
  public BonusMonthCatalogueExtList(BonusMonthCatalogueExtList arg) {
    Enumeration e = arg.elements();
    while(e.hasMoreElements()) {
      addElement((BonusMonthCatalogueExt)e.nextElement());
    }
  }  

  /**
   * An empty list encodes as an empty SEQUENCE OF. Every element must be a BonusMonthCatalogueExt
   * or the cast fails.
   */
  public void encode(ASN1Encoder enc) throws ASN1Exception {
    int seq_of_nr = enc.encodeSequenceOf();
    Enumeration e = elements();
    while(e.hasMoreElements()) {
      ((BonusMonthCatalogueExt)e.nextElement()).encode(enc);
    }
    enc.endOf(seq_of_nr);
  }

  public void decode(ASN1Decoder dec) throws ASN1Exception {
    int seq_of_nr = dec.decodeSequenceOf();
    // endOf reports whether the SEQUENCE OF is finished, so it both controls the loop and closes
    // the SEQUENCE OF. New elements are appended after any already in the list.
    while (!dec.endOf(seq_of_nr)) {
      BonusMonthCatalogueExt tmp = new BonusMonthCatalogueExt();
      tmp.decode(dec);
      addElement(tmp);
    }
  }

  /**
   * Puts a comma between elements and a newline after the last one. An empty list prints just the
   * header line and the closing brace.
   */
  public void print(PrintStream os, int indent) {
    boolean nonePrinted = true;
    os.println("{ -- SEQUENCE OF --");
    Enumeration e = elements();
    while(e.hasMoreElements()) {
      if (!nonePrinted) {
        os.println(',');
      }
      nonePrinted = false;
      for(int ii=0; ii<indent+2; ii++) os.print(' ');
      ((BonusMonthCatalogueExt)e.nextElement()).print(os, indent + 2);
      if (!e.hasMoreElements()) {
        os.println();
      }
    }
    for(int ii=0; ii<indent; ii++) os.print(' ');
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
} // BonusMonthCatalogueExtList
