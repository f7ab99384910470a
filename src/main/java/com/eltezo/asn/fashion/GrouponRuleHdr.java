/*
 * Holds two required integers as an ASN.1 SEQUENCE. encode and decode write and read them in the
 * fixed order iMdse then iLimit with no tags, so their position alone tells them apart. print and
 * toString render them as indented text.
 */
package com.eltezo.asn.fashion;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Type;

public class GrouponRuleHdr implements ASN1Type {

  public java.math.BigInteger iMdse;

  public java.math.BigInteger iLimit;

  public GrouponRuleHdr() {
  }

  /**
   * Shares both BigInteger references with arg, which is enough since BigInteger is immutable.
   */
  public GrouponRuleHdr(
      GrouponRuleHdr arg) {
    iMdse = arg.iMdse;
    iLimit = arg.iLimit;
  }

  public void encode(ASN1Encoder enc)
      throws com.ibm.asn1.ASN1Exception {
    int seq_nr = enc.encodeSequence();
    enc.encodeInteger(iMdse);
    enc.encodeInteger(iLimit);
    enc.endOf(seq_nr);
  }

  public void decode(ASN1Decoder dec)
      throws com.ibm.asn1.ASN1Exception {
    int seq_nr = dec.decodeSequence();
    iMdse = dec.decodeInteger();
    iLimit = dec.decodeInteger();
    dec.endOf(seq_nr);
  }

  /**
   * Both fields must be non-null because their toString is called directly. iMdse's line ends with
   * a comma and iLimit's with a bare newline.
   */
  public void print(java.io.PrintStream os, int indent) {
    os.println("{ -- SEQUENCE --");
    int ii;
    for ( ii=0; ii<indent+2; ii++ ) os.print(' ');
    os.print("iMdse = ");
    os.print(iMdse.toString());
    os.println(',');
    for ( ii=0; ii<indent+2; ii++ ) os.print(' ');
    os.print("iLimit = ");
    os.print(iLimit.toString());
    os.println();
    for ( ii=0; ii<indent; ii++ ) os.print(' ');
    os.print('}');
  }

  public void print(java.io.PrintStream os) {
    print(os,0);
  }

  public String toString() {
    java.io.ByteArrayOutputStream baos = new java.io.ByteArrayOutputStream();
    java.io.PrintStream ps = new java.io.PrintStream(baos);
    print(ps);
    ps.close();
    return baos.toString();
  }
}
