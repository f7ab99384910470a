/*
 * Stores WechatUserExt elements in a Vector and moves them as an ASN.1 SEQUENCE OF, with each
 * element encoding or decoding itself in list order. Decoding appends to whatever the list already
 * holds. print shows the elements separated by commas between braces.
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

public class WechatUserExtList extends Vector implements ASN1Type {
  public WechatUserExtList () {
    super ();
  }

  /**
   * The copy holds the same element objects as arg rather than copies of them, so changing an
   * element through one list shows in the other. Each element is cast, so any other element type
   * throws ClassCastException.
   */
  public WechatUserExtList (WechatUserExtList arg) {
    super ();
    Enumeration e = arg.elements ();
    while (e.hasMoreElements ()) {
      addElement ((WechatUserExt) e.nextElement ());
    }
  }


  public void encode (ASN1Encoder enc) throws ASN1Exception {
    // Every element must be a WechatUserExt, since the loop casts each one before encoding it.
    int seq_of_nr = enc.encodeSequenceOf ();
    for (Enumeration e = elements (); e.hasMoreElements (); ) {
      ((WechatUserExt) e.nextElement ()).encode (enc);
    }
    enc.endOf (seq_of_nr);
  }

  public void decode (ASN1Decoder dec) throws ASN1Exception {
    int seq_of_nr = dec.decodeSequenceOf ();
    // Loops until endOf reports the end of the SEQUENCE OF. An empty SEQUENCE OF adds nothing, and
    // existing elements are kept.
    while (! dec.endOf (seq_of_nr)) {
      WechatUserExt tmp = new WechatUserExt ();
      tmp.decode (dec);
      addElement (tmp);
    }
  }

  public void print (PrintStream os, int indent) {
    // nonePrinted puts the comma separator before every element but the first, and only a newline
    // follows the last one. An empty list prints just the opening line and the closing brace.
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
      ((WechatUserExt) e.nextElement ()).print (os, indent + 2);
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
