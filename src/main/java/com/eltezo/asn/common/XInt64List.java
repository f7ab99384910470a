/*
 * Keeps an ordered Vector of XInt64 values and maps it to an ASN.1 SEQUENCE OF. Elements are
 * encoded in list order and decoded until the decoder reports the end of the sequence. print lists
 * each element two spaces in, and toString captures that text.
 */
package com.eltezo.asn.common;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Vector;

public class XInt64List extends Vector implements ASN1Type
{
  // Copy constructor
  public XInt64List(XInt64List arg)
  {
    // Copies the list but not its elements: both lists hold the same XInt64 objects, so a change
    // to an element through one is seen through the other.
    java.util.Enumeration e = arg.elements();
    while( e.hasMoreElements() ) addElement( ( XInt64 )e.nextElement() );
  }
  // Default constructor
  public XInt64List() {}

  public void encode(ASN1Encoder enc) throws ASN1Exception
  {
    int seq_of_nr = enc.encodeSequenceOf();
    java.util.Enumeration e = elements();
    while (e.hasMoreElements())
    {
      (( XInt64 )e.nextElement()).encode( enc );
    }
    enc.endOf(seq_of_nr);
  }
  // -----------------------------------------------------------------------------
  // Decode methods
  // -----------------------------------------------------------------------------
  // Complex type decoding, based on preinitialized class instance.
  public void decode(ASN1Decoder dec) throws ASN1Exception
  {
    int seq_of_nr = dec.decodeSequenceOf();
    // endOf serves as the loop test. Decoded elements are appended after any already present, and
    // an empty sequence adds none.
    while( !dec.endOf(seq_of_nr) )
    {
      XInt64 tmp = new XInt64();
      tmp.decode(dec);
      addElement(tmp);
    }
  }
  public void print(PrintStream os, int indent)
  {
    int ii;
    boolean notfirst = false;
    os.println("{ -- SEQUENCE OF --");
    java.util.Enumeration e = elements();

    while (e.hasMoreElements())
    {
      // Commas go only between elements. For two elements the output is the first element's text,
      // then "," and a newline, then the second element and a newline, then "}". An empty list
      // prints just the header line and "}".
      if(notfirst) os.println(',');
      notfirst = true;

      for (ii = 0; ii < indent + 2; ii++) os.print(' ');
      (( XInt64 )e.nextElement()).print( os , indent + 2 );
      if( !e.hasMoreElements() ) os.println();
    }
    for (ii = 0; ii < indent; ii++) os.print(' ');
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
} // XInt64List
