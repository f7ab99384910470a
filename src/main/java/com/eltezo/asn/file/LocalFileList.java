/*
 * Holds LocalFile elements in a Vector and maps them to an ASN.1 SEQUENCE OF. encode writes the
 * elements in vector order, and decode appends them in read order. Every element must be a
 * LocalFile, because the copy constructor, encode and print cast each one. print nests each
 * element two spaces deeper than the list, and toString is print at indent 0.
 */
package com.eltezo.asn.file;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Enumeration;
import java.util.Vector;

public class LocalFileList extends Vector implements com.ibm.asn1.ASN1Type {
  /**
   Nothing to do.
  */
  public LocalFileList() { }

  /**
   Copy constructor.
  */
  public LocalFileList(LocalFileList arg) {
    // This is a shallow copy: both lists end up referencing the same LocalFile objects, so
    // changing an element through one list affects the other.
    Enumeration e = arg.elements();
    while (e.hasMoreElements()) {
      addElement(
        (com.eltezo.asn.file.LocalFile)e.nextElement()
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
      ((com.eltezo.asn.file.LocalFile)e.nextElement()).encode(enc);
    }
    enc.endOf(seq_of_nr);
  }

  /**
   Decode.
  */
  public void decode (ASN1Decoder dec) throws ASN1Exception {
    int seq_of_nr = dec.decodeSequenceOf();
    // The boolean result of endOf ends the loop once the SEQUENCE OF has no more elements. Each
    // element is decoded into a new LocalFile and appended, so any existing contents are kept in
    // front.
    while (!dec.endOf(seq_of_nr)) {
      com.eltezo.asn.file.LocalFile tmp = 
        new com.eltezo.asn.file.LocalFile();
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
      // Elements are separated by a comma and a line break, and the last element gets only a line
      // break. An empty list therefore prints just the header line followed by "}".
      if (!nonePrinted) os.println(',');
      nonePrinted = false;

      for (ii=0; ii<indent+2; ii++) os.print(' ');
      ((com.eltezo.asn.file.LocalFile)e.nextElement()).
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
