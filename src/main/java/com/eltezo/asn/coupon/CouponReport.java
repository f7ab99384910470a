/*
 * Pairs a CouponReportHdr with a BigInteger quantity as an ASN.1 SEQUENCE. encode writes the
 * header and then the quantity, and decode reads them back in that same fixed order. print writes
 * a brace block in which each field line is indented two spaces past the caller's indent, and
 * nested values receive that deeper indent.
 */
package com.eltezo.asn.coupon;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

// ASN.1 SEQUENCE.
public class CouponReport implements ASN1Type {
  /**
   * Created by the no-argument constructor so that decode can fill it in place.
   */
  public CouponReportHdr header;
  /**
   * Left null by the no-argument constructor. encode and print both use it directly, so it has to
   * be set first.
   */
  public BigInteger iQuantity;


  public CouponReport() {
    header = new CouponReportHdr();
  }
  public CouponReport(CouponReport arg) {
    // The header is copied through its own copy constructor. The quantity reference is shared,
    // which is harmless because BigInteger is immutable.
    this.header = new CouponReportHdr(arg.header);
    this.iQuantity = arg.iQuantity;
  }
  public void encode(ASN1Encoder enc) throws ASN1Exception {
    // The number returned by encodeSequence marks this sequence and is handed back to endOf to
    // close it. decode pairs decodeSequence and endOf the same way.
    int seq_nr = enc.encodeSequence();
    header.encode(enc);
    enc.encodeInteger(iQuantity);
    enc.endOf(seq_nr);
  }
  public void decode(ASN1Decoder dec) throws ASN1Exception {
    int seq_nr = dec.decodeSequence();
    header.decode(dec);
    iQuantity = dec.decodeInteger();
    dec.endOf(seq_nr);
  }
  public void print(PrintStream os, int indent) {
    os.println("{ -- SEQUENCE --");
    int ii;
    // At indent 0, each field line starts with two spaces and the closing brace starts with none.
    for (ii = 0; ii<(indent+2); ii+=1) {
      os.print(' ');
    }
    os.print("header = ");
    header.print(os, (indent+2));
    os.println(',');
    for (ii = 0; ii<(indent+2); ii+=1) {
      os.print(' ');
    }
    os.print("iQuantity = ");
    os.print(iQuantity.toString());
    os.println();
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
