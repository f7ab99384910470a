/*
 * A growable list of MgmtMdseReport rows, stored in a raw Vector and carried as an ASN.1 SEQUENCE
 * OF. encode writes each row through its own encode, in list order, and decode appends rows until
 * the decoder reports the end of the sequence, without clearing existing elements. print shows the
 * rows comma-separated in braces.
 */
package com.eltezo.asn.report;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Enumeration;
import java.util.Vector;

public class MgmtMdseReportList
  extends Vector 
  implements ASN1Type {


  public MgmtMdseReportList() {
    super();
  }

  /**
   * Copies references only, so both lists share the same row objects; each element is cast to
   * MgmtMdseReport, and any other type throws ClassCastException.
   */
  public MgmtMdseReportList(MgmtMdseReportList arg) {
    Enumeration e = arg.elements();
    while (e.hasMoreElements()) {
      addElement((MgmtMdseReport)e.nextElement());
    }
  }

  public void encode(ASN1Encoder enc)
    throws ASN1Exception {

    int seq_of_nr = enc.encodeSequenceOf();

    Enumeration e = elements();
    while (e.hasMoreElements()) {
      MgmtMdseReport report = (MgmtMdseReport)e.nextElement();
      report.encode(enc);
    }

    enc.endOf(seq_of_nr);
  }

  public void decode(ASN1Decoder dec)
    throws ASN1Exception {

    int seq_of_nr = dec.decodeSequenceOf();

    // Loops while endOf reports more content, so an empty sequence adds no rows; a fresh row is
    // built each pass because decode fills an existing object.
    while (!dec.endOf(seq_of_nr)) {
      MgmtMdseReport tmp = new MgmtMdseReport();
      tmp.decode(dec);
      addElement(tmp);
    }
  }

  /**
   * With three rows, the output is the header, then rows separated by a comma and newline, then a
   * newline after the third row and the closing brace at indent; an empty list prints only the
   * header and the brace.
   */
  public void print(PrintStream os, int indent) {
    boolean nonePrinted = true;
    os.println("{ -- SEQUENCE OF --");;

    Enumeration e = elements();
    while (e.hasMoreElements()) {
      if (!nonePrinted)
        os.println(',');
      nonePrinted = false;

      int ii;
      for (ii = 0; ii < indent + 2; ii++)
        os.print(' ');

      MgmtMdseReport report = (MgmtMdseReport)e.nextElement();
      report.print(os, indent+2);
      if (!e.hasMoreElements())
        os.println();;
    }

    int ii;
    for (ii = 0; ii < indent; ii++)
      os.print(' ');
    os.print('}');;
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
