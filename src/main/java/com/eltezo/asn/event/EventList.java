/*
 * Holds a sequence of Event records as an ASN.1 SEQUENCE OF, using the Vector it extends as
 * storage. encode writes each element in vector order inside one SEQUENCE OF. decode reads Events
 * until the sequence ends and appends them. print lists the elements separated by commas inside
 * braces.
 */
package com.eltezo.asn.event;

public class EventList
  extends java.util.Vector
  implements com.ibm.asn1.ASN1Type
{
  public EventList()
  {
  }

  /**
   * Adds the same Event references rather than copies, so both lists share their elements. Any
   * element that is not an Event causes a ClassCastException.
   */
  public EventList(EventList arg)
  {
    java.util.Enumeration e = arg.elements();
    for (; e.hasMoreElements();)
    {
      addElement( (Event)e.nextElement() );
    }
  }

  public void encode(com.ibm.asn1.ASN1Encoder enc)
    throws com.ibm.asn1.ASN1Exception
  {
    int seq_of_nr = enc.encodeSequenceOf();
    for (java.util.Enumeration e = elements(); e.hasMoreElements();)
    {
      ((com.eltezo.asn.event.Event)e.nextElement()).encode(enc);
    }
    enc.endOf(seq_of_nr);
  }

  public void decode(com.ibm.asn1.ASN1Decoder dec)
    throws com.ibm.asn1.ASN1Exception
  {
    int seq_of_nr = dec.decodeSequenceOf();
    // endOf returns true once the SEQUENCE OF is exhausted, so the loop reads one Event per pass.
    // Decoded events are appended after any elements already in the list, since nothing clears it
    // first.
    for(;!dec.endOf(seq_of_nr);)
    {
      Event tmp = new Event();
      tmp.decode(dec);
      addElement(tmp);
    }
  }

  public void print(java.io.PrintStream os, int indent)
  {
    boolean nonePrinted = true;
    os.println("{ -- SEQUENCE OF --");
    for (java.util.Enumeration e = elements(); e.hasMoreElements();)
    {
      // The comma is written before every element except the first. With three events the output
      // is element, comma, element, comma, element, then a newline. An empty list prints the
      // header line directly followed by the closing brace.
      if (!nonePrinted)
        os.println(',');
      nonePrinted = false;
      for (int ii = 0; ii < indent + 2; ii++)
        os.print(' ');
      ((com.eltezo.asn.event.Event)e.nextElement()).print(os, indent + 2);
      if (!e.hasMoreElements())
        os.println();
    }
    for (int ii = 0; ii < indent; ii++)
      os.print(' ');
    os.print('}');
  }

  public void print(java.io.PrintStream os)
  {
    print(os, 0);
  }

  public String toString()
  {
    java.io.ByteArrayOutputStream baos = new java.io.ByteArrayOutputStream();
    java.io.PrintStream ps = new java.io.PrintStream(baos);
    print(ps);
    ps.close();
    return baos.toString();
  }
}
