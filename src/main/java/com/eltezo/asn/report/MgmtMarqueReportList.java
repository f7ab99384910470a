/*
 * A growable list of MgmtMarqueReport rows, stored in a raw Vector and carried as an ASN.1
 * SEQUENCE OF. encode writes each row through its own encode, in list order. decode appends newly
 * decoded rows until the decoder reports the end of the sequence, adding them to whatever the list
 * already holds. print lists the rows in braces, separated by commas.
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

public class MgmtMarqueReportList
  extends Vector 
  implements ASN1Type {


  public MgmtMarqueReportList() {
    super();
  }

  /**
   * Only element references are copied, so both lists share the same report objects; each element
   * is cast, so an element of another type throws ClassCastException.
   */
  public MgmtMarqueReportList(MgmtMarqueReportList arg) {
    Enumeration e = arg.elements();
    while (e.hasMoreElements()) {
      addElement((MgmtMarqueReport)e.nextElement());
    }
  }

  public void encode(ASN1Encoder enc)
    throws ASN1Exception {

    int seq_of_nr = enc.encodeSequenceOf();

    Enumeration e = elements();
    while (e.hasMoreElements()) {
      MgmtMarqueReport report = (MgmtMarqueReport)e.nextElement();
      report.encode(enc);
    }

    enc.endOf(seq_of_nr);
  }

  public void decode(ASN1Decoder dec)
    throws ASN1Exception {

    int seq_of_nr = dec.decodeSequenceOf();

    // endOf stays false while elements remain, so an empty SEQUENCE OF adds nothing; each pass
    // builds a new row because decode fills an existing object in place.
    while (!dec.endOf(seq_of_nr)) {
      MgmtMarqueReport tmp = new MgmtMarqueReport();
      tmp.decode(dec);
      addElement(tmp);
    }
  }

  /**
   * Trace for two rows: the header line, row one at indent+2, then a comma and newline before row
   * two, and a newline after the last row; with no rows, only the header and the closing brace are
   * printed.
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

      MgmtMarqueReport report = (MgmtMarqueReport)e.nextElement();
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
