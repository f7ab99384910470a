/*
 * Keeps an ordered list of MdseFreeGiftExt values and maps it to an ASN.1 SEQUENCE OF. encode
 * writes each element in list order, and decode reads elements one by one until the decoder
 * reports the end. print lays the elements out one per indented line, and toString returns that
 * text.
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
 * 赠品扩展列表
 */
public class MdseFreeGiftExtList extends Vector implements ASN1Type {

  public MdseFreeGiftExtList() {
    super();
  }

  /**
   * The new list holds the same MdseFreeGiftExt objects as param, not copies. An element of any
   * other type fails the cast with ClassCastException.
   */
  public MdseFreeGiftExtList(MdseFreeGiftExtList param) {
    super();
    Enumeration e = param.elements();
    while (e.hasMoreElements()) {
      addElement((MdseFreeGiftExt) e.nextElement());
    }
  }

  /**
   * [METHOD] Encode this MdseFreeGiftExtList value.
   */
  public void encode(ASN1Encoder enc) throws ASN1Exception {
    int seq_of_nr = enc.encodeSequenceOf();
    for (Enumeration e = elements(); e.hasMoreElements();) {
      ((MdseFreeGiftExt) e.nextElement()).encode(enc);
    }
    enc.endOf(seq_of_nr);
  }

  /**
   * [METHOD] Decode this MdseFreeGiftExtList value.
   */
  public void decode(ASN1Decoder dec) throws ASN1Exception {
    int seq_of_nr = dec.decodeSequenceOf();
    // endOf is checked before each element, so an empty SEQUENCE OF adds nothing. Decoded elements
    // are appended after any existing ones.
    while (!dec.endOf(seq_of_nr)) {
      MdseFreeGiftExt tmp = new MdseFreeGiftExt();
      tmp.decode(dec);
      addElement(tmp);
    }
  }

  /**
   * [METHOD] Print this MdseFreeGiftExtList value.
   */
  public void print(PrintStream os, int indent) {
    boolean nonePrinted = true;
    os.println("{ -- SEQUENCE OF --");
    for (Enumeration e = elements(); e.hasMoreElements();) {
      // For two elements at indent 0, the output is the header, then two spaces, the first element
      // and a comma, then two spaces and the second element, then a closing brace on its own line.
      if (! nonePrinted) os.println(',');
      nonePrinted = false;
      for (int ii=0; ii<indent+2; ++ii) os.print(' ');
      ((MdseFreeGiftExt) e.nextElement()).print(os, indent+2);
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
