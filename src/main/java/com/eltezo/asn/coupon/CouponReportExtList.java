/*
 * Holds CouponReportExt entries in a Vector that encodes as an ASN.1 SEQUENCE OF. encode writes
 * each element in list order, and decode appends newly decoded elements until the decoder reports
 * the end. print lists the elements inside braces, separated by commas. The Vector is untyped, so
 * the casts in these methods rely on every element being a CouponReportExt.
 */
package com.eltezo.asn.coupon;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Enumeration;
import java.util.Vector;

// ASN.1 SEQUENCE OF.
public class CouponReportExtList extends Vector implements ASN1Type {


  public CouponReportExtList() {}
  /**
   * Adds the very same element objects, not copies. A change to an element is therefore seen
   * through both lists.
   */
  public CouponReportExtList(CouponReportExtList arg) {
    Enumeration e = arg.elements();
    while (e.hasMoreElements()) {
      this.addElement((CouponReportExt) e.nextElement());
    }
  }
  public void encode(ASN1Encoder enc) throws ASN1Exception {
    int seq_of_nr = enc.encodeSequenceOf();
    Enumeration e = elements();
    while (e.hasMoreElements()) {
      ((CouponReportExt) e.nextElement()).encode(enc);
    }
    enc.endOf(seq_of_nr);
  }
  /**
   * New elements are appended after any existing ones, because the list is not cleared first. The
   * endOf call in the loop test both detects and closes the end of the sequence, so no separate
   * endOf follows the loop.
   */
  public void decode(ASN1Decoder dec) throws ASN1Exception {
    int seq_of_nr = dec.decodeSequenceOf();
    while (!dec.endOf(seq_of_nr)) {
      CouponReportExt tmp = new CouponReportExt();
      tmp.decode(dec);
      addElement(tmp);
    }
  }
  public void print(PrintStream os, int indent) {
    boolean nonePrinted = true;
    os.println("{ -- SEQUENCE OF --");
    Enumeration e = elements();
    while (e.hasMoreElements()) {
      // With two elements at indent 0, the output is the header line, then two spaces, the first
      // element and ",", then two spaces, the second element and a newline, then "}". An empty
      // list prints only the header line and "}".
      if (!nonePrinted) {
        os.println(',');
      }
      nonePrinted = false;
      int ii;
      for (ii = 0; ii<(indent+2); ii+=1) {
        os.print(' ');
      }
      ((CouponReportExt) e.nextElement()).print(os, (indent+2));
      if (!e.hasMoreElements()) os.println();
    }
    int ii;
    for (ii = 0; ii<indent; ii+=1) {
      os.print(' ');
    }
    os.print('}');
  }
  public void print(PrintStream os) {
    print(os, 0);
  }
  public String toString() {
    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    PrintStream ps = new PrintStream(baos);
    this.print(ps);
    ps.close();
    return baos.toString();
  }
}
