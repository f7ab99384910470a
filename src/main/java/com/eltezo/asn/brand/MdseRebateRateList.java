/*
 * Holds a list of MdseRebateRate values in a Vector and converts it to and from an ASN.1 SEQUENCE
 * OF, with an indented text dump for reading. encode writes each element in Vector order inside
 * one SEQUENCE OF, and decode keeps reading elements until the decoder reports the end of that
 * sequence.
 */
package com.eltezo.asn.brand;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Enumeration;
import java.util.Vector;

/**
 * 品牌返利率的数组
 */
public class MdseRebateRateList extends Vector implements ASN1Type {

  public MdseRebateRateList(){
  }

  /**
   * Only references are copied, so the new list and arg hold the same MdseRebateRate objects; a
   * non-MdseRebateRate element in arg makes the cast throw ClassCastException.
   */
  public MdseRebateRateList(MdseRebateRateList arg){
    for(Enumeration e = arg.elements(); e.hasMoreElements();) {
      addElement((MdseRebateRate)(MdseRebateRate)e.nextElement());
    } 
  }

  /**
  * encode
  */
  @Override
  public void encode(ASN1Encoder enc) throws ASN1Exception{
    int seq_of_nr = enc.encodeSequenceOf();
    for(Enumeration e = elements(); e.hasMoreElements();) {
      MdseRebateRate lv = ((MdseRebateRate)e.nextElement());
      lv.encode(enc);
    } 
    enc.endOf(seq_of_nr);
  }

  /**
  * decode
  */
  @Override
  public void decode(ASN1Decoder dec) throws ASN1Exception{
    int seq_of_nr = dec.decodeSequenceOf();
    // New elements are appended, not substituted, so a list that already holds entries keeps them
    // ahead of the decoded ones.
    while (!dec.endOf (seq_of_nr)){
      MdseRebateRate tmp = new MdseRebateRate();
      tmp.decode(dec);
      addElement(tmp); 
    }
  }

  /**
  * print
  */
  public void print(PrintStream os, int indent) {
    boolean nonePrinted = true;
    os.println("{ -- SEQUENCE OF --");
    for(Enumeration e = elements(); e.hasMoreElements();) {
      // The separator goes before every element but the first; after the last element a bare
      // newline is written instead, and an empty list prints just the header and the closing
      // brace.
      if (!nonePrinted)
        os.println(',');
      nonePrinted = false;
      for(int ii = 0; ii < indent+2; ii++) os.print(' ');
      MdseRebateRate lv = ((MdseRebateRate)e.nextElement());
      lv.print(os, indent+2);
      if(!e.hasMoreElements()) os.println();
    } 
    for(int ii = 0; ii < indent; ii++) os.print(' ');
    os.print('}');
  }

  /** for human reading */
  public void print(PrintStream os) {
    print(os, 0);
  }

  /** for human reading */
  @Override
  public String toString() {
    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    PrintStream ps = new PrintStream(baos);
    print(ps);
    ps.close();
    return baos.toString();
  }

}
