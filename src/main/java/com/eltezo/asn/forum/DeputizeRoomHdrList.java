/*
 * Holds DeputizeRoomHdr elements in a Vector and maps them to an ASN.1 SEQUENCE OF. encode writes
 * the elements in vector order, and decode appends each decoded element in read order. The Vector
 * is untyped, so every element must be a DeputizeRoomHdr for the casts in the copy constructor,
 * encode and print to succeed. toString captures print at indent 0 as a string.
 */
package com.eltezo.asn.forum;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Enumeration;
import java.util.Vector;

public class DeputizeRoomHdrList extends Vector implements com.ibm.asn1.ASN1Type {
  /**
   Nothing to do.
  */
  public DeputizeRoomHdrList() { }

  /**
   Copy constructor.
  */
  public DeputizeRoomHdrList(DeputizeRoomHdrList arg) {
    // This is a shallow copy: the headers themselves are shared with arg, so changing an iUser
    // through one list is visible through the other.
    Enumeration e = arg.elements();
    while (e.hasMoreElements()) {
      addElement(
        (com.eltezo.asn.forum.DeputizeRoomHdr)e.nextElement()
        );
    }
  }

  /**
   Encode.
  */
  public void encode (ASN1Encoder enc) throws ASN1Exception {
    int seq_of_nr = enc.encodeSequenceOf();
    Enumeration e = elements();
    while (e.hasMoreElements()) {
      ((com.eltezo.asn.forum.DeputizeRoomHdr)e.nextElement()).encode(enc);
    }
    enc.endOf(seq_of_nr);
  }

  /**
   Decode.
  */
  public void decode (ASN1Decoder dec) throws ASN1Exception {
    int seq_of_nr = dec.decodeSequenceOf();
    // endOf doubles as the loop test, returning true once the SEQUENCE OF is used up. Each pass
    // builds a new DeputizeRoomHdr, decodes into it and appends it after any existing entries.
    while (!dec.endOf(seq_of_nr)) {
      com.eltezo.asn.forum.DeputizeRoomHdr tmp = 
        new com.eltezo.asn.forum.DeputizeRoomHdr();
      tmp.decode(dec);
      addElement(tmp);
    }
  }
  public void print(PrintStream os, int indent) {
    int ii;
    boolean nonePrinted = true;

    os.println("{ -- SEQUENCE OF --");

    Enumeration e = elements();
    while (e.hasMoreElements()) {
      // The nonePrinted flag puts a comma before every element but the first, and the last element
      // is closed with a newline. One element at indent 0 prints the header line, "  " plus the
      // element, a newline and "}".
      if (!nonePrinted) os.println(',');
      nonePrinted = false;

      for (ii=0; ii<indent+2; ii++) os.print(' ');
      ((com.eltezo.asn.forum.DeputizeRoomHdr)e.nextElement()).
        print(os, indent+2);
      if (!e.hasMoreElements()) os.println();
    }

    for (ii=0; ii<indent; ii++) os.print(' ');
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
