/*
 * Holds LocalFileHdr elements in a Vector and maps them to an ASN.1 SEQUENCE OF. encode writes the
 * elements in vector order, and decode appends them in the order they are read. Elements are
 * stored untyped, so each one must be a LocalFileHdr, or the casts in the copy constructor, encode
 * and print throw ClassCastException. print and toString render the list with every element nested
 * two spaces deeper.
 */
package com.eltezo.asn.file;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Enumeration;
import java.util.Vector;

public class LocalFileHdrList extends Vector implements com.ibm.asn1.ASN1Type {
  /**
   Nothing to do.
  */
  public LocalFileHdrList() { }

  /**
   Copy constructor.
  */
  public LocalFileHdrList(LocalFileHdrList arg) {
    // This is a shallow copy: the new list holds the same LocalFileHdr objects as arg, so a change
    // made to an element through one list shows in the other.
    Enumeration e = arg.elements();
    while (e.hasMoreElements()) {
      addElement(
        (com.eltezo.asn.file.LocalFileHdr)e.nextElement()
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
      ((com.eltezo.asn.file.LocalFileHdr)e.nextElement()).encode(enc);
    }
    enc.endOf(seq_of_nr);
  }

  /**
   Decode.
  */
  public void decode (ASN1Decoder dec) throws ASN1Exception {
    int seq_of_nr = dec.decodeSequenceOf();
    // Here endOf returns whether the SEQUENCE OF is exhausted. The loop therefore decodes one
    // fresh LocalFileHdr per remaining element and appends it after any elements the list already
    // held.
    while (!dec.endOf(seq_of_nr)) {
      com.eltezo.asn.file.LocalFileHdr tmp = 
        new com.eltezo.asn.file.LocalFileHdr();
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
      // A comma goes before every element but the first, and the last element is followed by a
      // newline. Two elements at indent 0 print as the header line, "  e1,", "  e2" and then "}".
      // An empty list prints only the header line and "}".
      if (!nonePrinted) os.println(',');
      nonePrinted = false;

      for (ii=0; ii<indent+2; ii++) os.print(' ');
      ((com.eltezo.asn.file.LocalFileHdr)e.nextElement()).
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
