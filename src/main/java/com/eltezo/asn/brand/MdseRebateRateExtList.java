/*
 * Holds a list of MdseRebateRateExt values in a Vector and converts it to and from an ASN.1
 * SEQUENCE OF through the IBM encoder and decoder. It also writes an indented text dump for
 * reading. encode writes the elements in Vector order between encodeSequenceOf and endOf, and
 * decode reads elements until the decoder reports the end of that sequence.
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
 * 品牌返利率扩展信息的数组
 */
public class MdseRebateRateExtList extends Vector implements ASN1Type {

  public MdseRebateRateExtList(){
  }

  /**
   * Copies element references, not the elements, so both lists share the same MdseRebateRateExt
   * objects; any other element type in arg makes the cast throw ClassCastException.
   */
  public MdseRebateRateExtList(MdseRebateRateExtList arg){
    for(Enumeration e = arg.elements(); e.hasMoreElements();) {
      addElement((MdseRebateRateExt)(MdseRebateRateExt)e.nextElement());
    } 
  }

  /**
  * encode
  */
  @Override
  public void encode(ASN1Encoder enc) throws ASN1Exception{
    int seq_of_nr = enc.encodeSequenceOf();
    for(Enumeration e = elements(); e.hasMoreElements();) {
      MdseRebateRateExt lv = ((MdseRebateRateExt)e.nextElement());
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
    // Decoded elements are appended after whatever the list already holds, so decoding into a
    // non-empty list keeps the old entries in front.
    while (!dec.endOf (seq_of_nr)){
      MdseRebateRateExt tmp = new MdseRebateRateExt();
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
      // The comma is written before each element after the first, so the last element ends with a
      // plain newline; an empty list prints only the header line and the closing brace.
      if (!nonePrinted)
        os.println(',');
      nonePrinted = false;
      for(int ii = 0; ii < indent+2; ii++) os.print(' ');
      MdseRebateRateExt lv = ((MdseRebateRateExt)e.nextElement());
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
