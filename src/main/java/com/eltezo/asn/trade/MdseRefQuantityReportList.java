/*
 * Holds a list of MdseRefQuantityReport values on a raw Vector and encodes it as an ASN.1 SEQUENCE
 * OF. Copying, encoding and printing cast each element to MdseRefQuantityReport, so other types in
 * the Vector make those calls throw ClassCastException. decode appends each element read to the
 * end of the list.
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

public class MdseRefQuantityReportList extends Vector implements ASN1Type {
  
  public MdseRefQuantityReportList() { 
    super(); 
  }
  
  /**
   * Copies references only; changing an element through either list is visible in the other.
   */
  public MdseRefQuantityReportList(MdseRefQuantityReportList arg) {
    Enumeration e = arg.elements();
    while (e.hasMoreElements()) {
      this.addElement((MdseRefQuantityReport) e.nextElement());
    }
  }
  
  public void encode(ASN1Encoder enc) throws ASN1Exception {
    int seq_of_nr = enc.encodeSequenceOf();
    Enumeration e = this.elements();
    while (e.hasMoreElements()) {
      ((MdseRefQuantityReport) e.nextElement()).encode(enc);
    }
    enc.endOf( seq_of_nr );
  }
  
  public void decode(ASN1Decoder dec) throws ASN1Exception {
    int seq_of_nr = dec.decodeSequenceOf();
    // endOf doubles as the loop test here: it returns true once the whole SEQUENCE OF has been
    // read.
    while(!dec.endOf( seq_of_nr )) {
      MdseRefQuantityReport tmp = new MdseRefQuantityReport();
      tmp.decode( dec );
      this.addElement( tmp );
    }
  }

  /**
   * nonePrinted suppresses the comma before the first element; each element is indented to indent
   * + 2 and prints its own fields one level deeper.
   */
  public void print(PrintStream os, int indent) {
    boolean nonePrinted = true;
    os.println("{ -- SEQUENCE OF --");
    for (Enumeration e=this.elements(); e.hasMoreElements(); ) {
      if (!nonePrinted) { os.println(','); }
      nonePrinted = false;
      

      for (int ii=0; ii<indent + 2; ii++) { os.print(' ');}
      ((MdseRefQuantityReport) e.nextElement()).print(os, indent + 2);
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
