/*
 * Holds an ordered list of LotteryLevelExt in a raw Vector and maps it to an ASN.1 SEQUENCE OF;
 * LotteryLevelExt encodes, decodes and prints each element itself.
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

/**
 * A sequence of LotteryLevelExt.
 */
public class LotteryLevelExtList extends Vector implements ASN1Type
{
  public LotteryLevelExtList(){super();}
  /**
   * Shallow copy: the new list holds the same LotteryLevelExt objects as arg, so a change to an
   * element through one list shows in the other.
   */
  public LotteryLevelExtList(LotteryLevelExtList arg)
  {
    Enumeration e = arg.elements();
    while (e.hasMoreElements())
    {
      addElement(((LotteryLevelExt)e.nextElement()));
    }
  }

  /**
   * Every element must be a LotteryLevelExt; any other object fails the cast with
   * ClassCastException.
   */
  public void encode(ASN1Encoder enc) throws ASN1Exception
  {
    int seq_of_nr = enc.encodeSequenceOf();
    Enumeration e = elements();
    while (e.hasMoreElements())
    {
      ((LotteryLevelExt)e.nextElement()).encode(enc);
    }
    enc.endOf(seq_of_nr);
  }

  public void decode(ASN1Decoder dec) throws ASN1Exception
  {
    int seq_of_nr = dec.decodeSequenceOf();
    // endOf is the loop test and reports when the SEQUENCE OF is used up. Elements are appended,
    // so decoding into a non-empty list keeps its earlier entries ahead of the new ones.
    while (!dec.endOf(seq_of_nr))
    {
      LotteryLevelExt tmp = new LotteryLevelExt();
      tmp.decode(dec);
      addElement(tmp);
    }
  }

  public void print(PrintStream os, int indent)
  {
    // Commas go only between elements: the flag skips one before the first element, and the last
    // element gets a newline instead. An empty list prints just the opening line and the brace.
    boolean nonePrinted = true;
    os.println("{ -- SEQUENCE OF --");
    Enumeration e = elements();
    while (e.hasMoreElements())
    {
      if (!nonePrinted) os.println(',');
      nonePrinted = false;
      for (int ii = 0; ii < indent+2; ii++) os.print(' ');
      ((LotteryLevelExt)e.nextElement()).print(os, indent+2);
      if (!e.hasMoreElements()) os.println();
    }
    for (int ii = 0; ii < indent; ii++) os.print(' ');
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
