/*
 * Holds an ordered, growable list of MdseAppraise values and converts it to and from an ASN.1
 * SEQUENCE OF through the ASN1Encoder and ASN1Decoder, one element per entry in list order. print
 * renders the same list as indented text, and toString captures that text as a string.
 */
package com.eltezo.asn.merchandise;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Enumeration;
import java.util.Vector;

/**
 * 商品评论列表
 */
public class MdseAppraiseList extends Vector implements ASN1Type {

  public MdseAppraiseList() {
    super();
  }

  /**
   * Copies element references only, so both lists share the same MdseAppraise objects. An element
   * of any other type makes the cast throw ClassCastException.
   */
  public MdseAppraiseList(MdseAppraiseList param) {
    super();
    Enumeration e = param.elements();
    while (e.hasMoreElements()) {
      addElement((MdseAppraise) e.nextElement());
    }
  }

  /**
   * [METHOD] Encode this MdseAppraiseList value.
   */
  public void encode(ASN1Encoder enc) throws ASN1Exception {
    int seq_of_nr = enc.encodeSequenceOf();
    for (Enumeration e = elements(); e.hasMoreElements();) {
      ((MdseAppraise) e.nextElement()).encode(enc);
    }
    enc.endOf(seq_of_nr);
  }

  /**
   * [METHOD] Decode this MdseAppraiseList value.
   */
  public void decode(ASN1Decoder dec) throws ASN1Exception {
    int seq_of_nr = dec.decodeSequenceOf();
    // endOf is tested before each element, so an empty SEQUENCE OF adds nothing. Decoded elements
    // are appended after whatever the list already holds, because nothing is cleared first.
    while (!dec.endOf(seq_of_nr)) {
      MdseAppraise tmp = new MdseAppraise();
      tmp.decode(dec);
      addElement(tmp);
    }
  }

  /**
   * [METHOD] Print this MdseAppraiseList value.
   */
  public void print(PrintStream os, int indent) {
    boolean nonePrinted = true;
    os.println("{ -- SEQUENCE OF --");
    for (Enumeration e = elements(); e.hasMoreElements();) {
      // A comma ends each element line except the last, which gets a bare newline instead. An
      // empty list prints just the header line and the closing brace.
      if (! nonePrinted) os.println(',');
      nonePrinted = false;
      for (int ii=0; ii<indent+2; ++ii) os.print(' ');
      ((MdseAppraise) e.nextElement()).print(os, indent+2);
      if (! e.hasMoreElements()) os.println();
    }
    for (int ii=0; ii<indent; ++ii) os.print(' ');
    os.print('}');
  }
  public void print(PrintStream os) { print(os, 0); }
  public String toString() {
    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    PrintStream ps = new PrintStream(baos);
    print(ps);
    ps.close();
    return baos.toString();
  }
}
