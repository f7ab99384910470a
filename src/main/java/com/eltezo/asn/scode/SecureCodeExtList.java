/*
 * Keeps SecureCodeExt elements in a Vector and converts the whole list to and from an ASN.1
 * SEQUENCE OF, one element after another in Vector order. print renders the elements as an
 * indented block, and toString reuses it with no indent.
 */
package com.eltezo.asn.scode;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Enumeration;
import java.util.Vector;

public class SecureCodeExtList extends Vector implements ASN1Type {
  public SecureCodeExtList() {
  }
  
  /**
   * Copies only the references: the new list holds the same SecureCodeExt objects as arg, so a
   * change to an element through one list shows in the other.
   */
  public SecureCodeExtList(SecureCodeExtList arg) {
    Enumeration e = arg.elements();
    
    while (e.hasMoreElements()) {
      addElement((SecureCodeExt)(SecureCodeExt)e.nextElement());
    }
  }
  
  public void encode(ASN1Encoder enc) throws ASN1Exception {
    int seq_of_nr = enc.encodeSequenceOf();

    Enumeration e = elements();
    while (e.hasMoreElements()) {
      ((SecureCodeExt)(SecureCodeExt)e.nextElement()).encode(enc);
    }
    
    enc.endOf(seq_of_nr);
  }
  
  public void decode(ASN1Decoder dec) throws ASN1Exception {
    int seq_of_nr = dec.decodeSequenceOf();
    
    // endOf both tests for the end of the SEQUENCE OF and closes it. Each pass therefore decodes
    // one element, and an empty encoding leaves the list unchanged.
    while (!dec.endOf(seq_of_nr)) {
      SecureCodeExt tmp = new SecureCodeExt();
      
      tmp.decode(dec);
      
      addElement(tmp);
    }
  }
  
  public void print(PrintStream os, int indent) {
    boolean nonePrinted = true;
    os.println("{ -- SEQUENCE OF --");
    Enumeration e = elements();
    while (e.hasMoreElements()) {
      if (!nonePrinted)
        os.println(',');

      nonePrinted = false;
      for (int ii = 0; ii < indent + 2; ii++)
        os.print(' ');
      ((SecureCodeExt)(SecureCodeExt)e.nextElement()).print(os, indent + 2);

      if (!e.hasMoreElements())
        os.println();
    }
    for (int ii = 0; ii < indent; ii++)
      os.print(' ');
    os.print('}');
  }
  
  public void print(PrintStream os) {
    print(os, 0);
  }

  public String toString() {
    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    PrintStream ps = new PrintStream(baos);
    print(ps);
    ps.close();
    
    return baos.toString();
  }
}
