/*
 * Describes a catalogue entry as an ASN.1 SEQUENCE of three required members in fixed order:
 * header, the description bytes strDesc, and the file ID iFile. header and iFile are created up
 * front and filled in place by decode. strDesc starts null and is replaced on each decode. print
 * nests header and iFile at indent+2 and shows the description in hex.
 */
package com.eltezo.asn.file;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.common.XInt64;

public class HyperTextCatalogue implements ASN1Type {

  public HyperTextCatalogueHdr header = new HyperTextCatalogueHdr();

  public byte[] strDesc;

  public XInt64 iFile = new XInt64();

  public HyperTextCatalogue() {
  }

  /**
   * Deep copy of all three members. arg.strDesc must be non-null because its length is read.
   */
  public HyperTextCatalogue(
      HyperTextCatalogue arg) {
    header = new HyperTextCatalogueHdr(arg.header);
    strDesc = new byte[arg.strDesc.length];
    System.arraycopy(arg.strDesc,0,strDesc,0,arg.strDesc.length);
    iFile = new XInt64(arg.iFile);
  }

  public void encode(ASN1Encoder enc)
      throws com.ibm.asn1.ASN1Exception {
    int seq_nr = enc.encodeSequence();
    header.encode(enc);
    enc.encodeOctetString(strDesc);
    iFile.encode(enc);
    enc.endOf(seq_nr);
  }

  /**
   * Members must be read in exactly the order encode writes them, since none carries a tag of its
   * own to tell them apart.
   */
  public void decode(ASN1Decoder dec)
      throws com.ibm.asn1.ASN1Exception {
    int seq_nr = dec.decodeSequence();
    header.decode(dec);
    strDesc = dec.decodeOctetString();
    iFile.decode(dec);
    dec.endOf(seq_nr);
  }

  public void print(java.io.PrintStream os, int indent) {
    os.println("{ -- SEQUENCE --");
    int ii;
    for ( ii=0; ii<indent+2; ii++ ) os.print(' ');
    os.print("header = ");
    header.print(os,indent+2);
    os.println(',');
    for ( ii=0; ii<indent+2; ii++ ) os.print(' ');
    os.print("strDesc = ");
    os.print(com.ibm.util.Hex.toString(strDesc));
    os.println(',');
    for ( ii=0; ii<indent+2; ii++ ) os.print(' ');
    os.print("iFile = ");
    iFile.print(os,indent+2);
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
