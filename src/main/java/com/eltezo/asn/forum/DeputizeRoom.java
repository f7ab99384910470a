/*
 * Pairs a DeputizeRoomHdr with a raw byte name in a two-field ASN.1 SEQUENCE, with the header
 * first and then an OCTET STRING. encode and decode walk the fields in that same order between
 * opening the sequence and endOf, so both methods must keep the order matched. print nests the
 * header two spaces deeper and shows the name through Hex.toString.
 */
package com.eltezo.asn.forum;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

public class DeputizeRoom
  implements 
   com.ibm.asn1.ASN1Type
 {
  public DeputizeRoomHdr header;
  public byte[] strName;

  /**
   * Only the header is created here. strName stays null until it is assigned or decoded, and the
   * copy constructor reads arg.strName.length, so copying an instance whose name was never set
   * throws NullPointerException.
   */
  public DeputizeRoom() {
    this.header = new com.eltezo.asn.forum.DeputizeRoomHdr();
  }

  /**
   * The header is rebuilt through its own copy constructor, and the name bytes go into a new
   * array, so later edits to arg's array don't reach this object.
   */
  public DeputizeRoom(DeputizeRoom arg) {
    this.header = new com.eltezo.asn.forum.DeputizeRoomHdr(arg.header);
    this.strName = new byte[arg.strName.length];
    System.arraycopy(arg.strName, 0, this.strName, 0, arg.strName.length);
  }

  public void encode (ASN1Encoder enc) throws ASN1Exception {
    int seq_nr = enc.encodeSequence();
    header.encode(enc);
    enc.encodeOctetString(strName);
    enc.endOf(seq_nr);
  }

  public void decode (ASN1Decoder dec) throws ASN1Exception {
    int seq_nr = dec.decodeSequence();
    header.decode(dec);
    strName = dec.decodeOctetString();
    dec.endOf(seq_nr);
  }

  public void print(PrintStream os, int indent) {
    int ii;

    os.println("{ -- SEQUENCE --");

    for (ii=0; ii<indent+2; ii++) os.print(' ');
    os.print("header = ");
    header.print(os, indent+2);
    os.println(',');

    for (ii=0; ii<indent+2; ii++) os.print(' ');
    os.print("strName = ");
    os.print(com.ibm.util.Hex.toString(strName));
    os.println();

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
