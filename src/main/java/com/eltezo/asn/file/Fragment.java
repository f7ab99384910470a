/*
 * Pairs a FragmentHdr with a block of raw bytes as an ASN.1 SEQUENCE of two required members,
 * written and read in the order header then strData. header is created up front so decode can fill
 * it in place. strData stays null until it is assigned or decoded.
 */
package com.eltezo.asn.file;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Type;

public class Fragment implements ASN1Type {

  /**
   * File fragment header
   */
  public FragmentHdr header = new FragmentHdr();

  /**
   * File fragment data
   */
  public byte[] strData;

  public Fragment() {
  }

  /**
   * Deep copy: the header goes through its own copy constructor and the bytes are copied into a
   * new array. Because its length is read, arg.strData must be non-null.
   */
  public Fragment(
      Fragment arg) {
    header = new FragmentHdr(arg.header);
    strData = new byte[arg.strData.length];
    System.arraycopy(arg.strData,0,strData,0,arg.strData.length);
  }

  public void encode(ASN1Encoder enc)
      throws com.ibm.asn1.ASN1Exception {
    int seq_nr = enc.encodeSequence();
    header.encode(enc);
    enc.encodeOctetString(strData);
    enc.endOf(seq_nr);
  }

  public void decode(ASN1Decoder dec)
      throws com.ibm.asn1.ASN1Exception {
    int seq_nr = dec.decodeSequence();
    header.decode(dec);
    strData = dec.decodeOctetString();
    dec.endOf(seq_nr);
  }

  /**
   * The byte data is printed through Hex.toString rather than as characters, and the header's own
   * block is nested at indent+2.
   */
  public void print(java.io.PrintStream os, int indent) {
    os.println("{ -- SEQUENCE --");
    int ii;
    for ( ii=0; ii<indent+2; ii++ ) os.print(' ');
    os.print("header = ");
    header.print(os,indent+2);
    os.println(',');
    for ( ii=0; ii<indent+2; ii++ ) os.print(' ');
    os.print("strData = ");
    os.print(com.ibm.util.Hex.toString(strData));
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
