/*
 * Stores LotteryTicket objects in a Vector and maps the whole list to an ASN.1 SEQUENCE OF, with
 * each element encoding, decoding and printing itself. Element order in the Vector is the order on
 * the wire and in printed output.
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

//
// This class contains encoder, decoder and print methods for the type SEQUENCE OF LotteryTicket.
//
public class LotteryTicketList extends Vector implements ASN1Type
{
  public LotteryTicketList()
  {
  }

  /**
   * Shallow copy: both lists point at the same LotteryTicket objects, so changing one element
   * through either list shows in both.
   */
  public LotteryTicketList(LotteryTicketList arg)
  {
    Enumeration e = arg.elements();
    while (e.hasMoreElements()) {
      addElement((LotteryTicket) e.nextElement());
    }
  }

  public void encode(ASN1Encoder enc) throws ASN1Exception
  {
    int seq_of_nr;

    // Every element must be a LotteryTicket; any other object makes the cast below throw
    // ClassCastException partway through encoding.
    seq_of_nr = enc.encodeSequenceOf( );
    Enumeration e = elements();
    while (e.hasMoreElements()) {
      ((LotteryTicket) e.nextElement()).encode(enc);
    }
    enc.endOf(seq_of_nr);
  }

  public void decode(ASN1Decoder dec) throws ASN1Exception
  {
    int seq_of_nr;
    LotteryTicket tmp;

    seq_of_nr = dec.decodeSequenceOf( );
    // A fresh LotteryTicket is made per item so decoded elements never share state; the loop stops
    // when endOf reports the container is exhausted, and the list is not cleared first.
    while (!dec.endOf(seq_of_nr)) {
      tmp = new LotteryTicket();
      tmp.decode(dec);
      addElement(tmp);
    }
  }

  public void print(PrintStream os, int indent)
  {
    int ii = 0;
    boolean none_printed = true;

    os.println("{ -- SEQUENCE OF --");

    Enumeration e = elements();
    while (e.hasMoreElements()) {
      if (!none_printed) os.println(',');
      none_printed = false;

      for (ii = 0; ii < indent + 2; ++ii) os.print(' ');
      ((LotteryTicket) e.nextElement()).print(os, indent + 2);
      // Only the last element is followed by a plain newline; earlier ones get the comma and
      // newline at the top of the next pass.
      if (!e.hasMoreElements()) os.println();
    }

    for (ii = 0; ii < indent; ++ii) os.print(' ');
    os.print('}');
  }

  public void print(PrintStream os)
  {
    print(os, 0);
  }

  public String toString()
  {
     ByteArrayOutputStream baos = new ByteArrayOutputStream();
     PrintStream ps = new PrintStream(baos);
     print(ps);
     ps.close();
     return baos.toString();
  }
}
