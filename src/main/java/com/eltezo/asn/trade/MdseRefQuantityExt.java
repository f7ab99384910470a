/*
 * Bundles a MdseRefQuantity with a Merchandise and two MdseMarque values and encodes them as one
 * SEQUENCE that nests each member's own encoding. Every operation delegates to the members in the
 * same order: quantity, merchandise, marque, refMarque. Because the fields start as fresh objects,
 * decode can fill them in place.
 */
package com.eltezo.asn.trade;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.merchandise.MdseMarque;
import com.eltezo.asn.merchandise.Merchandise;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

public class MdseRefQuantityExt implements ASN1Type {
  
  // member definitions
  public MdseRefQuantity quantity = new MdseRefQuantity();            
  public Merchandise merchandise = new Merchandise();            
  public MdseMarque marque = new MdseMarque();            
  public MdseMarque refMarque = new MdseMarque();            

  
  public MdseRefQuantityExt() {  
  }
  
  /**
   * Builds new member objects through each type's copy constructor, so the copy holds its own
   * member objects rather than arg's.
   */
  public MdseRefQuantityExt(MdseRefQuantityExt arg) {
    this.quantity = new MdseRefQuantity(arg.quantity);            
    this.merchandise = new Merchandise(arg.merchandise);            
    this.marque = new MdseMarque(arg.marque);            
    this.refMarque = new MdseMarque(arg.refMarque);            
  }
  
  
  public void encode(ASN1Encoder enc) throws ASN1Exception {
    // Member order here defines the wire layout and must match decode below.
    int seq_nr = enc.encodeSequence();   
    this.quantity.encode(enc);
    this.merchandise.encode(enc);
    this.marque.encode(enc);
    this.refMarque.encode(enc);
    enc.endOf(seq_nr);  
  }
  
  public void decode(ASN1Decoder dec) throws ASN1Exception {
    int seq_nr = dec.decodeSequence();
    this.quantity.decode(dec);
    this.merchandise.decode(dec);
    this.marque.decode(dec);
    this.refMarque.decode(dec);
    dec.endOf(seq_nr);
  }

  /**
   * Nested members get indent + 2, so with indent 0 the labels sit at column 2 and the nested
   * fields at column 4, while each nested closing brace lines up with its label.
   */
  public void print(PrintStream os, int indent) {
    os.println("{ -- SEQUENCE --");
    int ii;
    
    for (ii=0; ii<indent + 2; ii++) { os.print(' ');}
    os.print("quantity = "); this.quantity.print(os, indent + 2); os.println(',');
    for (ii=0; ii<indent + 2; ii++) { os.print(' ');}
    os.print("merchandise = "); this.merchandise.print(os, indent + 2); os.println(',');
    for (ii=0; ii<indent + 2; ii++) { os.print(' ');}
    os.print("marque = "); this.marque.print(os, indent + 2); os.println(',');
    for (ii=0; ii<indent + 2; ii++) { os.print(' ');}
    os.print("refMarque = "); this.refMarque.print(os, indent + 2); os.println();
    for (ii=0; ii<indent; ii++) { os.print(' ');}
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
