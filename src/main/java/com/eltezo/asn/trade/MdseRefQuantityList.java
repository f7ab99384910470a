/*
 * Holds an ordered list of MdseRefQuantity values on a raw Vector and encodes it as an ASN.1
 * SEQUENCE OF. Every element is cast to MdseRefQuantity when copied, encoded or printed, so only
 * that type may be stored. decode appends to the current contents rather than replacing them.
 */
package com.eltezo.asn.trade;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Enumeration;
import java.util.Vector;

public class MdseRefQuantityList extends Vector implements ASN1Type {
  
  public MdseRefQuantityList() { 
    super(); 
  }
  
  /**
   * Shallow copy: both lists end up referring to the same MdseRefQuantity objects.
   */
  public MdseRefQuantityList(MdseRefQuantityList arg) {
    Enumeration e = arg.elements();
    while (e.hasMoreElements()) {
      this.addElement((MdseRefQuantity) e.nextElement());
    }
  }
  
  public void encode(ASN1Encoder enc) throws ASN1Exception {
    // An empty list still writes an open and close of the SEQUENCE OF, which decode reads back as
    // zero elements.
    int seq_of_nr = enc.encodeSequenceOf();
    Enumeration e = this.elements();
    while (e.hasMoreElements()) {
      ((MdseRefQuantity) e.nextElement()).encode(enc);
    }
    enc.endOf( seq_of_nr );
  }
  
  public void decode(ASN1Decoder dec) throws ASN1Exception {
    int seq_of_nr = dec.decodeSequenceOf();
    // Each pass decodes one element into a fresh object, so elements never share state with each
    // other.
    while(!dec.endOf( seq_of_nr )) {
      MdseRefQuantity tmp = new MdseRefQuantity();
      tmp.decode( dec );
      this.addElement( tmp );
    }
  }

  /**
   * The comma is printed before every element except the first, and the newline only after the
   * last, so separators never trail.
   */
  public void print(PrintStream os, int indent) {
    boolean nonePrinted = true;
    os.println("{ -- SEQUENCE OF --");
    for (Enumeration e=this.elements(); e.hasMoreElements(); ) {
      if (!nonePrinted) { os.println(','); }
      nonePrinted = false;
      

      for (int ii=0; ii<indent + 2; ii++) { os.print(' ');}
      ((MdseRefQuantity) e.nextElement()).print(os, indent + 2);
      if (!e.hasMoreElements()) { os.println(); }
    }
    for (int ii=0; ii<indent; ii++) { os.print(' ');}
    os.print('}');
  }
  
  public void print( PrintStream os ) {
    this.print( os, 0 );
  }

  public String toString() {
    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    PrintStream ps = new PrintStream( baos );
    this.print( ps );
    ps.close();
    return baos.toString();
  }

}
