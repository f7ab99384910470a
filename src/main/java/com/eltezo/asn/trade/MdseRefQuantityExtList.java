/*
 * Holds an ordered list of MdseRefQuantityExt values on a raw Vector and encodes it as an ASN.1
 * SEQUENCE OF, each element writing its own SEQUENCE. Elements are cast to MdseRefQuantityExt in
 * the copy constructor, encode and print, so anything else stored in the Vector fails there with
 * ClassCastException.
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

public class MdseRefQuantityExtList extends Vector implements ASN1Type {
  
  public MdseRefQuantityExtList() { 
    super(); 
  }
  
  /**
   * Adds the same element references, so the new list and arg share their MdseRefQuantityExt
   * objects.
   */
  public MdseRefQuantityExtList(MdseRefQuantityExtList arg) {
    Enumeration e = arg.elements();
    while (e.hasMoreElements()) {
      this.addElement((MdseRefQuantityExt) e.nextElement());
    }
  }
  
  public void encode(ASN1Encoder enc) throws ASN1Exception {
    int seq_of_nr = enc.encodeSequenceOf();
    Enumeration e = this.elements();
    while (e.hasMoreElements()) {
      ((MdseRefQuantityExt) e.nextElement()).encode(enc);
    }
    enc.endOf( seq_of_nr );
  }
  
  public void decode(ASN1Decoder dec) throws ASN1Exception {
    int seq_of_nr = dec.decodeSequenceOf();
    // Reads elements until endOf reports the close of the SEQUENCE OF; an empty sequence adds
    // nothing, and new elements are appended after any already in the list.
    while(!dec.endOf( seq_of_nr )) {
      MdseRefQuantityExt tmp = new MdseRefQuantityExt();
      tmp.decode( dec );
      this.addElement( tmp );
    }
  }

  /**
   * With two elements this prints the header line, the first element followed by a comma and
   * newline, then the second followed by a newline, and finally the indented closing brace; an
   * empty list prints only the header and the brace.
   */
  public void print(PrintStream os, int indent) {
    boolean nonePrinted = true;
    os.println("{ -- SEQUENCE OF --");
    for (Enumeration e=this.elements(); e.hasMoreElements(); ) {
      if (!nonePrinted) { os.println(','); }
      nonePrinted = false;
      

      for (int ii=0; ii<indent + 2; ii++) { os.print(' ');}
      ((MdseRefQuantityExt) e.nextElement()).print(os, indent + 2);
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
