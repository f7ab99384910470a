/*
 * A Vector of LotteryExt values that encodes as an ASN.1 SEQUENCE OF, one element after another in
 * list order. decode appends elements until the decoder reports the end of the SEQUENCE OF. print
 * lists the elements separated by commas.
 */
package com.eltezo.asn.lottery;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Enumeration;
import java.util.Vector;

@SuppressWarnings("serial")
public class LotteryExtList extends Vector implements ASN1Type {

  public LotteryExtList() {

    super();

  }

  /**
   * Shallow copy: the new list holds the same LotteryExt references as arg, so a change to an
   * element shows in both lists. A non-LotteryExt element in arg makes the cast throw
   * ClassCastException.
   */
  @SuppressWarnings("CopyConstructorMissesField")
  public LotteryExtList(final LotteryExtList arg) {

    super();

    for (Enumeration e = arg.elements(); e.hasMoreElements();) {

      addElement((LotteryExt) e.nextElement());

    }

  }

  public void encode(final ASN1Encoder enc) throws ASN1Exception {

    int seq_of_nr = enc.encodeSequenceOf();
    for (Enumeration e = elements(); e.hasMoreElements();) {

      ((LotteryExt) e.nextElement()).encode(enc);

    }
    enc.endOf(seq_of_nr);

  }

  public void decode(final ASN1Decoder dec) throws ASN1Exception {

    int seq_of_nr = dec.decodeSequenceOf();
    // Loops until endOf returns true for the id from decodeSequenceOf. Elements are appended after
    // any already in the list, which is not cleared first.
    while (!dec.endOf(seq_of_nr)) {

      LotteryExt tmp = new LotteryExt();
      tmp.decode(dec);
      addElement(tmp);

    }

  }

  public void print(final PrintStream os, final int indent) {

    // A comma and newline go before every element but the first, and a newline follows the last.
    // Two elements print as first, comma, second, newline. An empty list prints only the header
    // line and the brace.
    boolean nonePrinted = true;

    os.println("{ -- SEQUENCE OF --");

    for (Enumeration e = elements(); e.hasMoreElements();) {

      if (!nonePrinted) os.println(',');
      nonePrinted = false;
      for (int ii = 0; ii < indent + 2; ii++) os.print(' ');

      ((LotteryExt) e.nextElement()).print(os, indent + 2);
      if (!e.hasMoreElements()) os.println();

    }

    for (int ii = 0; ii < indent; ii++) os.print(' ');
    os.print('}');

  }

  public void print(final PrintStream os) {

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
