/*
 * Holds four arbitrary-precision integers and converts them to and from one ASN.1 SEQUENCE through
 * the IBM ASN.1 encoder and decoder, with a readable text dump as well. encode and decode walk the
 * fields in the same fixed order, so a change to one must be made in the other too. toString and
 * the one-argument print both route through print(os, indent).
 */
package com.eltezo.asn.trade;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

public class MdseRefQuantity implements ASN1Type {
  
  // member definitions
  public BigInteger iMdse;            
  public BigInteger iMarque;            
  public BigInteger iRefMarque;            
  public BigInteger iQuantity;            

  
  public MdseRefQuantity() {  
  }
  
  /**
   * Copies the four references; because BigInteger is immutable, the copy and the source can only
   * diverge by reassigning a field, never by changing a shared value.
   */
  public MdseRefQuantity(MdseRefQuantity arg) {
    this.iMdse = arg.iMdse;            
    this.iMarque = arg.iMarque;            
    this.iRefMarque = arg.iRefMarque;            
    this.iQuantity = arg.iQuantity;            
  }
  
  
  public void encode(ASN1Encoder enc) throws ASN1Exception {
    // encodeSequence returns a handle that endOf must receive to close this same SEQUENCE; every
    // open needs its matching close.
    int seq_nr = enc.encodeSequence();   
    enc.encodeInteger(this.iMdse);
    enc.encodeInteger(this.iMarque);
    enc.encodeInteger(this.iRefMarque);
    enc.encodeInteger(this.iQuantity);
    enc.endOf(seq_nr);  
  }
  
  public void decode(ASN1Decoder dec) throws ASN1Exception {
    int seq_nr = dec.decodeSequence();
    // Fields are read back in exactly the order encode wrote them; swapping any two lines would
    // put values into the wrong fields.
    this.iMdse = dec.decodeInteger();
    this.iMarque = dec.decodeInteger();
    this.iRefMarque = dec.decodeInteger();
    this.iQuantity = dec.decodeInteger();
    dec.endOf(seq_nr);
  }

  /**
   * Requires all four fields to be set, since each is printed through toString; the closing brace
   * is left without a newline so the caller can append a comma.
   */
  public void print(PrintStream os, int indent) {
    os.println("{ -- SEQUENCE --");
    int ii;
    
    for (ii=0; ii<indent + 2; ii++) { os.print(' ');}
    os.print("iMdse = "); os.print(this.iMdse.toString()); os.println(',');
    for (ii=0; ii<indent + 2; ii++) { os.print(' ');}
    os.print("iMarque = "); os.print(this.iMarque.toString()); os.println(',');
    for (ii=0; ii<indent + 2; ii++) { os.print(' ');}
    os.print("iRefMarque = "); os.print(this.iRefMarque.toString()); os.println(',');
    for (ii=0; ii<indent + 2; ii++) { os.print(' ');}
    os.print("iQuantity = "); os.print(this.iQuantity.toString()); os.println();
    for (ii=0; ii<indent; ii++) { os.print(' ');}
    os.print('}');
  }
  
  public void print( PrintStream os ) {
    this.print( os, 0 );
  }

  /**
   * Closing the PrintStream flushes it into the buffer before the text is read out.
   */
  public String toString() {
    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    PrintStream ps = new PrintStream( baos );
    this.print( ps );
    ps.close();
    return baos.toString();
  }
  
}
