/*
 * Holds two required integers, iVender and iVendee, and encodes them as an ASN.1 SEQUENCE of two
 * untagged INTEGERs with iVender first. decode reads them back in that same order, and print and
 * toString render them as text.
 */
package com.eltezo.asn.brand;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

public class MdseDeputizeCreation implements ASN1Type {
  public BigInteger iVender;
  public BigInteger iVendee;

  public MdseDeputizeCreation() {}

  /**
   * Sharing the BigInteger references is enough because BigInteger is immutable.
   */
  public MdseDeputizeCreation(MdseDeputizeCreation arg) {
    iVender = arg.iVender;
    iVendee = arg.iVendee;
  }

  public void encode(final ASN1Encoder enc) throws ASN1Exception {
     int seq_nr = enc.encodeSequence();
    // There are no tags or presence checks because both fields are required. Swapping these two
    // lines would swap the values on decode.
    enc.encodeInteger(iVender);
    enc.encodeInteger(iVendee);
    enc.endOf(seq_nr);
  }

  public void decode(final ASN1Decoder dec) throws ASN1Exception {
    int seq_nr = dec.decodeSequence();
    iVender = dec.decodeInteger();
    iVendee = dec.decodeInteger();
    dec.endOf(seq_nr);
  }

  /**
   * Calls toString on both fields, so both must be non-null or print throws NullPointerException.
   */
  public void print(final PrintStream os, int indent) {
    int ii;
    os.println("{ -- SEQUENCE --");
    for(ii = 0; ii < (indent + 2); ii++) os.print(' ');
    { os.print("iVender = "); os.print(iVender.toString()); os.println(','); }
    for(ii = 0; ii < (indent + 2); ii++) os.print(' ');
    { os.print("iVendee = "); os.print(iVendee.toString()); os.println(); }
    for(ii = 0; ii < (indent + 0); ii++) os.print(' ');
    os.print('}');
  }

  public void print(final PrintStream os) {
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
