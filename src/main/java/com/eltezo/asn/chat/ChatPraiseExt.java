/*
 * Joins a praise record with the user it concerns and carries both as one ASN.1 SEQUENCE, praise
 * first. encode and decode hand each half to its own type in that order, so the decoder expects
 * the praise bytes before the user bytes. The copy constructor rebuilds both halves through their
 * copy constructors. print shows them nested two spaces deeper, and toString returns that text.
 */
package com.eltezo.asn.chat;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.user.User;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

public class ChatPraiseExt implements ASN1Type {

  public ChatPraiseExt () {
    this.praise = new ChatPraise();
    this.user = new User();
  }

  public ChatPraiseExt (ChatPraiseExt arg) {
    this.praise = new ChatPraise(arg.praise);
    this.user = new User(arg.user);
  }

  public void encode (ASN1Encoder enc) throws ASN1Exception {
    int seq_nr = enc.encodeSequence();
    praise.encode(enc);
    user.encode(enc);
    enc.endOf(seq_nr);
  }

  public void decode (ASN1Decoder dec) throws ASN1Exception {
    int seq_nr = dec.decodeSequence();
    praise.decode(dec);
    user.decode(dec);
    dec.endOf(seq_nr);
  }

  public ChatPraise praise = new ChatPraise();
  public User user = new User();

  /**
   * The comma after praise separates the two fields; the last field ends with a newline before the
   * closing brace.
   */
  public void print(PrintStream os,int indent) {
    os.println("{ -- SEQUENCE --");
    int ii;
    for (ii = 0; ii < indent+2; ii++)
      os.print(' ');
    os.print("praise = ");
    praise.print(os,indent+2);
    os.println(',');
    for (ii = 0; ii < indent+2; ii++)
      os.print(' ');
    os.print("user = ");
    user.print(os,indent+2);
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
