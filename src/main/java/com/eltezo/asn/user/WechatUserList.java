/*
 * Stores WechatUser elements in a Vector and moves them as an ASN.1 SEQUENCE OF, with each element
 * encoding or decoding itself in list order. Decoding appends to the current contents. print shows
 * the elements comma-separated between braces.
 */
package com.eltezo.asn.user;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Enumeration;
import java.util.Vector;

public class WechatUserList extends Vector implements ASN1Type {
  public WechatUserList () {
    super ();
  }

  /**
   * The copy shares the element objects with arg, so a change to an element is seen through both
   * lists. A non-WechatUser element throws ClassCastException at the cast.
   */
  public WechatUserList (WechatUserList arg) {
    super ();
    Enumeration e = arg.elements ();
    while (e.hasMoreElements ()) {
      addElement ((WechatUser) e.nextElement ());
    }
  }


  /**
   * Every element must be a WechatUser, since each is cast before it is encoded.
   */
  public void encode (ASN1Encoder enc) throws ASN1Exception {
    int seq_of_nr = enc.encodeSequenceOf ();
    for (Enumeration e = elements (); e.hasMoreElements (); ) {
      ((WechatUser) e.nextElement ()).encode (enc);
    }
    enc.endOf (seq_of_nr);
  }

  public void decode (ASN1Decoder dec) throws ASN1Exception {
    int seq_of_nr = dec.decodeSequenceOf ();
    // Reads elements until endOf reports the end of the SEQUENCE OF. An empty one adds nothing,
    // and elements already in the list stay.
    while (! dec.endOf (seq_of_nr)) {
      WechatUser tmp = new WechatUser ();
      tmp.decode (dec);
      addElement (tmp);
    }
  }

  /**
   * The flag writes a comma before every element except the first, and a single newline after the
   * last. For two elements at indent 0, the output is the opening line, the first element at two
   * spaces followed by ",", the second followed by a newline, then "}".
   */
  public void print (PrintStream os, int indent) {
    boolean nonePrinted = true;
    os.println ("{ -- SEQUENCE OF --");
    for (Enumeration e = elements (); e.hasMoreElements (); ) {
      if (! nonePrinted) {
        os.println (',');
      }
      nonePrinted = false;
      for (int ii = 0; ii < indent + 2 ; ii++) {
        os.print (' ');
      }
      ((WechatUser) e.nextElement ()).print (os, indent + 2);
      if (! e.hasMoreElements ()) {
        os.println ();
      }
    }
    for (int ii = 0; ii < indent ; ii++) {
      os.print (' ');
    }
    os.print ('}');
  }

  public void print (PrintStream os) {
    print (os, 0);
  }

  public String toString () {
    ByteArrayOutputStream baos = new ByteArrayOutputStream ();
    PrintStream ps = new PrintStream (baos);
    print (ps);
    ps.close ();
    return baos.toString ();
  }
}
