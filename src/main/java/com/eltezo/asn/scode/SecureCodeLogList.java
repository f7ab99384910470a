/*
 * A Vector of SecureCodeLog records encoded as an ASN.1 SEQUENCE OF. encode writes the elements in
 * list order, decode appends each decoded record until the sequence ends, and print lists them
 * separated by commas. Every method casts elements to SecureCodeLog, so only that type may be
 * added.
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

public class SecureCodeLogList extends Vector implements ASN1Type {
  public SecureCodeLogList () {
  }

  /**
   * Copies references, not records, so both lists share the same SecureCodeLog objects.
   */
  public SecureCodeLogList (SecureCodeLogList arg) {
    for (Enumeration e = arg.elements (); e.hasMoreElements (); )
      this.addElement((SecureCodeLog)((SecureCodeLog)e.nextElement ()));
    return;
  }

  public void encode (ASN1Encoder enc) throws ASN1Exception {
    int seq_of_nr = enc.encodeSequenceOf();
    for (Enumeration e = this.elements (); e.hasMoreElements (); )
      ((SecureCodeLog)e.nextElement ()).encode(enc);
    enc.endOf(seq_of_nr);
    return;
  }

  public void decode (ASN1Decoder dec) throws ASN1Exception {
    int seq_of_nr = dec.decodeSequenceOf();
    // Stops once endOf reports the end of the sequence. Records are appended after existing ones,
    // and an empty sequence adds none.
    while (!dec.endOf(seq_of_nr)) {
      SecureCodeLog tmp = new SecureCodeLog();
      tmp.decode(dec);
      this.addElement(tmp);
    }
    return;
  }

  /**
   * Prints a comma line between records and a newline after the last. An empty list shows only the
   * header line and the closing brace.
   */
  public void print (java.io.PrintStream os, int indent) {
    boolean nonePrinted = true;
    int ii;
    os.println("{ -- SEQUENCE OF --");
    for (Enumeration e = this.elements (); e.hasMoreElements (); ) {
      if (!nonePrinted)
        os.println(',');
      nonePrinted = false;
      for (ii=0; ii<indent+2; ii++)
       os.print(' ');
      ((SecureCodeLog)e.nextElement ()).print(os, indent+2);
      if (!e.hasMoreElements ())
        os.println();
    }
    for (ii=0; ii<indent; ii++)
     os.print(' ');
    os.print('}');
    return;
  }

  public void print (java.io.PrintStream os) {
    print(os, 0);
    return;
  }

  public String toString () { 
    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    PrintStream ps = new PrintStream(baos);
    print(ps);
    ps.close();
    return baos.toString();
  }

}
