/*
 * Holds one praise record as an ASN.1 SEQUENCE of a header and a creation time. Both are encoded
 * and decoded in that fixed order, and each nested type handles its own part. The copy constructor
 * builds new header and time objects from the source. print nests each field two spaces deeper
 * than indent, and toString returns the text of print at indent 0.
 */
package com.eltezo.asn.chat;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.common.XDate;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

public class ChatPraise implements ASN1Type {

  public ChatPraise () {
    this.header = new ChatPraiseHdr();
    this.iCTime = new XDate();
  }

  public ChatPraise (ChatPraise arg) {
    this.header = new ChatPraiseHdr(arg.header);
    this.iCTime = new XDate(arg.iCTime);
  }

  public void encode (ASN1Encoder enc) throws ASN1Exception {
    int seq_nr = enc.encodeSequence();
    header.encode(enc);
    iCTime.encode(enc);
    enc.endOf(seq_nr);
  }

  public void decode (ASN1Decoder dec) throws ASN1Exception {
    int seq_nr = dec.decodeSequence();
    header.decode(dec);
    iCTime.decode(dec);
    dec.endOf(seq_nr);
  }

  public ChatPraiseHdr header = new ChatPraiseHdr();
  public XDate iCTime = new XDate();

  /**
   * Prints a header line, then each field on its own indented line, then a closing brace at
   * indent. With indent 0, the fields start at column 2.
   */
  public void print(PrintStream os,int indent) {
    os.println("{ -- SEQUENCE --");
    int ii;
    for (ii = 0; ii < indent+2; ii++)
      os.print(' ');
    os.print("header = ");
    header.print(os,indent+2);
    os.println(',');
    for (ii = 0; ii < indent+2; ii++)
      os.print(' ');
    os.print("iCTime = ");
    iCTime.print(os,indent+2);
    os.println();
    for (ii = 0; ii < indent; ii++)
      os.print(' ');
    os.print('}');
  }

  public void print(PrintStream os) {
    print(os,0);
  }

  public String toString() {
    ByteArrayOutputStream  baos;
    PrintStream            ps;

    baos = new ByteArrayOutputStream();
    ps = new PrintStream(baos);
    print(ps);
    ps.close();
    return baos.toString();
  }
}
