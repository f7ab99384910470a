/*
 * Holds DeputizeRoom elements in a Vector and maps them to an ASN.1 SEQUENCE OF. encode writes the
 * rooms in vector order, and decode appends them as they are read. Each element must be a
 * DeputizeRoom, because the copy constructor, encode and print cast every one. print nests each
 * room two spaces deeper than the list, and toString is print at indent 0.
 */
package com.eltezo.asn.forum;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Enumeration;
import java.util.Vector;

public class DeputizeRoomList extends Vector implements com.ibm.asn1.ASN1Type {
  /**
   Nothing to do.
  */
  public DeputizeRoomList() { }

  /**
   Copy constructor.
  */
  public DeputizeRoomList(DeputizeRoomList arg) {
    // This is a shallow copy: the rooms are shared with arg rather than duplicated through
    // DeputizeRoom's copy constructor, so edits to a room show in both lists.
    Enumeration e = arg.elements();
    while (e.hasMoreElements()) {
      addElement(
        (com.eltezo.asn.forum.DeputizeRoom)e.nextElement()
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
      ((com.eltezo.asn.forum.DeputizeRoom)e.nextElement()).encode(enc);
    }
    enc.endOf(seq_of_nr);
  }

  /**
   Decode.
  */
  public void decode (ASN1Decoder dec) throws ASN1Exception {
    int seq_of_nr = dec.decodeSequenceOf();
    // The loop runs while endOf reports more elements in the SEQUENCE OF. Each element is decoded
    // into a new DeputizeRoom and appended, so the list is not cleared first.
    while (!dec.endOf(seq_of_nr)) {
      com.eltezo.asn.forum.DeputizeRoom tmp = 
        new com.eltezo.asn.forum.DeputizeRoom();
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
      // A comma and line break separate the elements, and the last element gets only a line break.
      // An empty list prints the header line and then "}".
      if (!nonePrinted) os.println(',');
      nonePrinted = false;

      for (ii=0; ii<indent+2; ii++) os.print(' ');
      ((com.eltezo.asn.forum.DeputizeRoom)e.nextElement()).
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
