/*
 * Wraps the event's 64-bit identifier in a one-field ASN.1 SEQUENCE. encode and decode open the
 * sequence, process iEvent and close it. The copy constructor gives the copy its own XInt64. print
 * shows the identifier inside braces at the given indent.
 */
package com.eltezo.asn.event;

import com.eltezo.asn.common.XInt64;

public class EventHdr
  implements com.ibm.asn1.ASN1Type
{
  public EventHdr()
  {
  }
  
  public EventHdr(EventHdr value)
  {
    this.iEvent = new XInt64(value.iEvent);
  }

  /**
   * Created eagerly, so encode and decode can be called on a new header without a null check.
   */
  public XInt64 iEvent = new XInt64();

  public void encode(com.ibm.asn1.ASN1Encoder enc)
    throws com.ibm.asn1.ASN1Exception
  {
    // Even with a single field, the value is wrapped in a SEQUENCE. A decoder must expect the
    // sequence header before the integer.
    int seq_nr = enc.encodeSequence();
    iEvent.encode(enc);
    enc.endOf(seq_nr);
  }

  public void decode(com.ibm.asn1.ASN1Decoder dec)
    throws com.ibm.asn1.ASN1Exception
  {
    int seq_nr = dec.decodeSequence();
    iEvent.decode(dec);
    dec.endOf(seq_nr);
  }

  public void print(java.io.PrintStream os, int indent)
  {
    os.println("{ -- SEQUENCE --");
    int ii;
    for (ii = 0; ii < indent + 2; ii++) os.print(' ');
    os.print("iEvent = ");
	iEvent.print(os, indent + 2);
	os.println();
    
    for (ii = 0; ii < indent; ii++) os.print(' ');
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
