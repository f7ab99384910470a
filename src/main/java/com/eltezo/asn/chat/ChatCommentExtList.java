/*
 * Holds a list of ChatCommentExt values and writes it as an ASN.1 SEQUENCE OF. encode, decode and
 * print each walk the elements in order and hand each one to that element's own method. The
 * encoder or decoder calls that open the sequence return a number, and the matching endOf call
 * takes it back.
 */
package com.eltezo.asn.chat;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Enumeration;
import java.util.Vector;

/**
 * SEQUENCE OF ChatCommentExt. Every element must be a ChatCommentExt, or encode and print throw
 * ClassCastException.
 */
public class ChatCommentExtList extends Vector implements ASN1Type {

  public ChatCommentExtList() {}

  /**
   * Shallow copy: the new list holds the same ChatCommentExt objects as arg.
   */
  public ChatCommentExtList (ChatCommentExtList arg) {
    Enumeration elements = arg.elements();
    while (elements.hasMoreElements())
      addElement((ChatCommentExt) elements.nextElement());
  }

  public void encode (ASN1Encoder enc) throws ASN1Exception {
    // The number opens the sequence and must be handed back to endOf after the last element to
    // close it.
    int  seq_of_nr = enc.encodeSequenceOf();
    Enumeration elements = elements();
    while (elements.hasMoreElements()) {
      ChatCommentExt tmp = (ChatCommentExt) elements.nextElement();
      tmp.encode(enc);
    }
    enc.endOf(seq_of_nr);
  }

  public void decode (ASN1Decoder dec) throws ASN1Exception {
    int  seq_of_nr = dec.decodeSequenceOf();
    // Here endOf is a test that turns true once the sequence's content is used up; decoded
    // elements are appended after any already in the list.
    while (!dec.endOf(seq_of_nr)) {
      ChatCommentExt tmp = new ChatCommentExt();
      tmp.decode(dec);
      addElement(tmp);
    }
  }

  public void print(PrintStream os,int indent) {
    Enumeration elements;
    boolean   none_printed = true;
    os.println("{ -- SEQUENCE OF --");
    elements = elements();
    while (elements.hasMoreElements()) {
      // A comma ends the previous element's line; an empty list prints only the header line, then
      // the indent and the brace.
      if (!none_printed)
        os.println(',');
      none_printed = false;
      int ii;
      for (ii = 0; ii < indent+2; ii++)
        os.print(' ');
      ((ChatCommentExt) elements.nextElement()).print(os,indent+2);
      // The newline after the last element puts the closing brace on its own line.
      if (!elements.hasMoreElements())
        os.println();
    }
    for (int ii = 0; ii < indent; ii++)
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
    // Closing flushes the stream, and the bytes become text in the platform default charset.
    ps.close();
    return baos.toString();
  }
}
