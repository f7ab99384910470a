/*
 * Identifies a fragment by a file ID and a fragment number, encoded as an ASN.1 SEQUENCE with
 * iFile first and iFragment second. iFile is created up front and decoded in place. iFragment is
 * replaced by the BigInteger that decode returns.
 */
package com.eltezo.asn.file;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.common.XInt64;

public class FragmentHdr implements ASN1Type {

  /**
   * File ID
   */
  public XInt64 iFile = new XInt64();

  /**
   * Fragment number
   */
  public java.math.BigInteger iFragment;

  public FragmentHdr() {
  }

  /**
   * The XInt64 is copied through its own copy constructor. The BigInteger is shared, which is
   * enough since it is immutable.
   */
  public FragmentHdr(
      FragmentHdr arg) {
    iFile = new XInt64(arg.iFile);
    iFragment = arg.iFragment;
  }

  public void encode(ASN1Encoder enc)
      throws com.ibm.asn1.ASN1Exception {
    int seq_nr = enc.encodeSequence();
    iFile.encode(enc);
    enc.encodeInteger(iFragment);
    enc.endOf(seq_nr);
  }

  public void decode(ASN1Decoder dec)
      throws com.ibm.asn1.ASN1Exception {
    int seq_nr = dec.decodeSequence();
    iFile.decode(dec);
    iFragment = dec.decodeInteger();
    dec.endOf(seq_nr);
  }

  /**
   * iFragment must be non-null because its toString is called directly. iFile is printed by its
   * own print at indent+2.
   */
  public void print(java.io.PrintStream os, int indent) {
    os.println("{ -- SEQUENCE --");
    int ii;
    for ( ii=0; ii<indent+2; ii++ ) os.print(' ');
    os.print("iFile = ");
    iFile.print(os,indent+2);
    os.println(',');
    for ( ii=0; ii<indent+2; ii++ ) os.print(' ');
    os.print("iFragment = ");
    os.print(iFragment.toString());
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
