/*
 * Keeps SecureCode elements in a Vector and turns the whole list into an ASN.1 SEQUENCE OF and
 * back, element by element in Vector order. print and toString render the list as an indented
 * block.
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

public class SecureCodeList extends Vector implements ASN1Type {
  public SecureCodeList() {
  }
  
  /**
   * Only the Vector is new; the SecureCode objects themselves are shared with arg.
   */
  public SecureCodeList(SecureCodeList arg) {
    Enumeration e = arg.elements();
    
    while (e.hasMoreElements()) {
      addElement((SecureCode)(SecureCode)e.nextElement());
    }
  }
  
  public void encode(ASN1Encoder enc) throws ASN1Exception {
    int seq_of_nr = enc.encodeSequenceOf();

    Enumeration e = elements();
    while (e.hasMoreElements()) {
      ((SecureCode)(SecureCode)e.nextElement()).encode(enc);
    }
    
    enc.endOf(seq_of_nr);
  }
  
  public void decode(ASN1Decoder dec) throws ASN1Exception {
    int seq_of_nr = dec.decodeSequenceOf();
    
    while (!dec.endOf(seq_of_nr)) {
      SecureCode tmp = new SecureCode();
      
      tmp.decode(dec);
      
      addElement(tmp);
    }
  }
  
  /**
   * For two elements at indent 0, the output is the header line, then two spaces, the first
   * element, a comma and a newline, then two spaces, the second element and a newline, then "}".
   * An empty list prints the header line followed directly by "}".
   */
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
      ((SecureCode)(SecureCode)e.nextElement()).print(os, indent + 2);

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
