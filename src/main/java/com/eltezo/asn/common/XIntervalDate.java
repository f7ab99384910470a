/*
 * Describes a date range whose lower and upper bounds are optional XDate values, null when absent,
 * as an ASN.1 SEQUENCE. A bound is encoded only when non-null, under an implicit context tag: 0
 * for piMin, 1 for piMax. decode uses the same tags to detect which bounds are present, and print
 * shows only the bounds that are set.
 */
package com.eltezo.asn.common;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

public class XIntervalDate  implements ASN1Type
{
  // Copy constructor
  public XIntervalDate(XIntervalDate arg)
  {
    // Each present bound is passed to a new XDate, so this instance holds its own XDate objects
    // rather than arg's.
    if( arg.piMin != null ) this.piMin = new XDate(arg.piMin);
    else this.piMin = null;
    if( arg.piMax != null ) this.piMax = new XDate(arg.piMax);
    else this.piMax = null;
  }
  // Default constructor
  public XIntervalDate() {}
  public void encode(ASN1Encoder enc)
          throws ASN1Exception
  {
    int seq_nr = enc.encodeSequence();
    // Optional fields carry implicit context-specific tags (class 2) 0 and 1
    if(piMin != null)
    {
      // nextIsImplicit is called just before the field is encoded so that the tag applies to that
      // field. Bounds must stay in the order min then max, which decode expects.
      enc.nextIsImplicit(ASN1Encoder.makeTag(2, 0));
      piMin.encode(enc);
    }
    if(piMax != null)
    {
      enc.nextIsImplicit(ASN1Encoder.makeTag(2, 1));
      piMax.encode(enc);
    }
    enc.endOf(seq_nr);
  }
  public void decode(ASN1Decoder dec)
          throws ASN1Exception
  {
    int seq_nr = dec.decodeSequence();
    // When the tagged field is reported as not present, the bound is not assigned and keeps
    // whatever value it held before decode.
    if(!dec.nextIsOptional(ASN1Decoder.makeTag(2, 0)))
    {
      piMin = new XDate();
      dec.nextIsImplicit(ASN1Decoder.makeTag(2, 0));
      piMin.decode(dec);
    }

    if(!dec.nextIsOptional(ASN1Decoder.makeTag(2, 1)))
    {
      piMax = new XDate();
      dec.nextIsImplicit(ASN1Decoder.makeTag(2, 1));
      piMax.decode(dec);
    }

    dec.endOf(seq_nr);
  }
  public XDate piMin = null;
  public XDate piMax = null;

  public void print(PrintStream os, int indent)
  {
    int ii;
    os.println("{ -- SEQUENCE --");
    if( piMin != null )
    {
      for (ii = 0; ii < indent + 2; ii++) os.print(' ');
      os.print("piMin = ");
      piMin.print( os , indent+2 );
      os.println(',');
    }
    if( piMax != null )
    {
      for (ii = 0; ii < indent + 2; ii++) os.print(' ');
      os.print("piMax = ");
      piMax.print( os , indent+2 );
      os.println();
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

} // XIntervalDate
