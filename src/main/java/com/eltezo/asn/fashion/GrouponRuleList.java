/*
 * Holds an ordered list of GrouponRule elements, encoded as an ASN.1 SEQUENCE OF. Because it
 * extends Vector, the usual Vector methods add and remove rules. encode writes the elements in
 * list order, decode appends each rule it reads, and print lays them out one per line between
 * braces.
 */
package com.eltezo.asn.fashion;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Type;

import java.util.Enumeration;
import java.util.Vector;

public class GrouponRuleList extends Vector implements ASN1Type {

  public GrouponRuleList() {
  }

  /**
   * Shallow copy: the new list holds the same GrouponRule objects as arg, so changing a rule
   * through one list shows in the other.
   */
  public GrouponRuleList(
      GrouponRuleList arg) {
    Enumeration e = arg.elements();
    while ( e.hasMoreElements() ) addElement((GrouponRule)e.nextElement());
  }

  public void encode(ASN1Encoder enc)
      throws com.ibm.asn1.ASN1Exception {
    int seq_of_nr = enc.encodeSequenceOf();
    for ( Enumeration e=elements(); e.hasMoreElements(); )
      ((GrouponRule)e.nextElement()).encode(enc);
    enc.endOf(seq_of_nr);
  }

  public void decode(ASN1Decoder dec)
      throws com.ibm.asn1.ASN1Exception {
    int seq_of_nr = dec.decodeSequenceOf();
    // endOf is polled before each element, and the loop stops when it reports the end of the
    // SEQUENCE OF. Decoded rules are appended, so elements already in the list stay ahead of them.
    while ( ! dec.endOf(seq_of_nr) ) {
      GrouponRule tmp = new GrouponRule();
      tmp.decode(dec);
      addElement(tmp);
    }
  }

  /**
   * Commas go between elements and never after the last. An empty list prints only the opening
   * line and then the closing brace at indent.
   */
  public void print(java.io.PrintStream os, int indent) {
    boolean nonePrinted = true;
    os.println("{ -- SEQUENCE OF --");
    for ( Enumeration e=elements(); e.hasMoreElements(); ) {
      if ( ! nonePrinted ) os.println(',');
      nonePrinted = false;
      for ( int ii=0; ii<indent+2; ii++ ) os.print(' ');
      ((GrouponRule)e.nextElement()).print(os,indent+2);
      if ( ! e.hasMoreElements() ) os.println();
    }
    for ( int ii=0; ii<indent; ii++ ) os.print(' ');
    os.print('}');
  }

  public void print(java.io.PrintStream os) {
    print(os,0);
  }

  public String toString() {
    java.io.ByteArrayOutputStream baos = new java.io.ByteArrayOutputStream();
    java.io.PrintStream ps = new java.io.PrintStream(baos);
    print(ps);
    ps.close();
    return baos.toString();
  }
}
