/*
 * Carries one event record as an ASN.1 SEQUENCE: header, type, level and time, then an optional
 * second date, then two octet strings. encode and decode walk the fields in the same fixed order.
 * The optional date is written only when it is non-null, under context tag [0], so decode can
 * detect it and otherwise leave piRTime null. The copy constructor builds fresh component objects
 * and copies both byte arrays. print lays the fields out one per line, indented two spaces past
 * the caller's indent.
 */
package com.eltezo.asn.event;

import com.eltezo.asn.common.XDate;

public class Event implements com.ibm.asn1.ASN1Type
{
  public EventHdr   header   = new EventHdr();
  public EventType  iType    = new EventType();
  public EventLevel iLevel   = new EventLevel();
  public XDate      iTime    = new XDate();
  /**
   * The only optional field; null means it is absent from the encoding.
   */
  public XDate      piRTime  = null;
  public byte[]     strBind;
  public byte[]     strInfo;
  
  public Event()
  {
  }

  public Event(Event value)
  {
    this.header = new EventHdr(value.header);
    this.iType  = new EventType(value.iType);
    this.iLevel = new EventLevel(value.iLevel);
    this.iTime  = new XDate(value.iTime);
    if (null != value.piRTime)
    {
      this.piRTime = new XDate(value.piRTime);
    }
    // piRTime is null-checked above, but strBind and strInfo are not. value.strBind and
    // value.strInfo must therefore be non-null here.
    strBind = new byte[value.strBind.length];
    System.arraycopy(value.strBind, 0, strBind, 0, value.strBind.length);    
    strInfo = new byte[value.strInfo.length];
    System.arraycopy(value.strInfo, 0, strInfo, 0, value.strInfo.length);    
  }

  public void encode(com.ibm.asn1.ASN1Encoder enc)
    throws com.ibm.asn1.ASN1Exception
  {
     int seq_nr = enc.encodeSequence();
     header.encode(enc);
     iType.encode(enc);
     iLevel.encode(enc);
     iTime.encode(enc);
     if (null != piRTime)
     {
       // The implicit context-specific tag [0] replaces the date's own tag. A decoder can then
       // tell that this optional element is present.
       enc.nextIsImplicit(com.ibm.asn1.ASN1Encoder.makeTag(2, 0));
       piRTime.encode(enc);
     }
     // Written after the optional date, so a reader must test for tag [0] before reading these
     // strings.
     enc.encodeOctetString(strBind);
    enc.encodeOctetString(strInfo);
     enc.endOf(seq_nr);
  }

  public void decode(com.ibm.asn1.ASN1Decoder dec)
    throws com.ibm.asn1.ASN1Exception
  {
    int seq_nr = dec.decodeSequence();
    header.decode(dec);
    iType.decode(dec);
    iLevel.decode(dec);
    iTime.decode(dec);
    // A false result means the next element carries tag [0], so a new XDate is created and decoded
    // under that implicit tag. Otherwise piRTime keeps its current value.
    if (!dec.nextIsOptional(com.ibm.asn1.ASN1Decoder.makeTag(2, 0)))
    {
      piRTime = new XDate();
      dec.nextIsImplicit(com.ibm.asn1.ASN1Decoder.makeTag(2, 0));
      piRTime.decode(dec);
    }
    strBind = dec.decodeOctetString();
    strInfo = dec.decodeOctetString();
    dec.endOf(seq_nr);
  }

  public void print(java.io.PrintStream os, int indent)
  {
    os.println("{ -- SEQUENCE --");
    int ii;
    for (ii = 0; ii < indent + 2; ii++) os.print(' ');
    os.print("header = ");
	header.print(os, indent + 2);
    os.println(',');
    
    for (ii = 0; ii < indent + 2; ii++) os.print(' ');
    os.print("iType = ");
	iType.print(os, indent + 2);
    os.println(',');
    
    for (ii = 0; ii < indent + 2; ii++) os.print(' ');
    os.print("iLevel = ");
	iLevel.print(os, indent + 2);
	os.println(',');
    
    for (ii = 0; ii < indent + 2; ii++) os.print(' ');
    os.print("iTime = ");
    iTime.print(os, indent + 2);
	os.println(',');
	
	if (piRTime != null) 
	{
	    for (ii = 0; ii < indent + 2; ii++) os.print(' ');
	    os.print("piRTime = ");
		piRTime.print(os, indent + 2);
		os.println(',');
	}
	
	for (ii = 0; ii < indent + 2; ii++) os.print(' ');
    os.print("strBind = ");
	os.print(com.ibm.util.Hex.toString(strBind));
    os.println(',');

	for (ii = 0; ii < indent + 2; ii++) os.print(' ');
    os.print("strInfo = ");
	os.print(com.ibm.util.Hex.toString(strInfo));
    // strInfo is the last field, so its line ends without a comma before the closing brace.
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
