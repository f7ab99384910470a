/*
 * Describes a 64-bit integer range whose optional bounds are XInt64 values, null when absent, as
 * an ASN.1 SEQUENCE. A present bound is encoded as an XInt64 sequence under an implicit context
 * tag, 0 for piMin and 1 for piMax. decode tests those tags in the same order to see which bounds
 * arrived, and print nests each bound that is set two spaces deeper.
 */
package com.eltezo.asn.common;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

public class XIntervalInt64  implements ASN1Type
{
  // Copy constructor
  public XIntervalInt64(XIntervalInt64 arg)
  {
    // Present bounds are copied into new XInt64 objects, so reassigning a half in this copy leaves
    // arg untouched. The BigInteger halves themselves are shared by both.
    if( arg.piMin != null ) this.piMin = new XInt64(arg.piMin);
    else this.piMin = null;
    if( arg.piMax != null ) this.piMax = new XInt64(arg.piMax);
    else this.piMax = null;
  }
  // Default constructor
  public XIntervalInt64() {}
  public void encode(ASN1Encoder enc)
          throws ASN1Exception
  {
    int seq_nr = enc.encodeSequence();
    // Optional fields carry implicit context-specific tags (class 2) 0 and 1
    if(piMin != null)
    {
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
    // New XInt64 objects are created only for bounds found in the input, and a bound not found
    // keeps its value from before decode. nextIsImplicit must come before the nested decode so
    // that its sequence is read under the context tag.
    if(!dec.nextIsOptional(ASN1Decoder.makeTag(2, 0)))
    {
      piMin = new XInt64();
      dec.nextIsImplicit(ASN1Decoder.makeTag(2, 0));
      piMin.decode(dec);
    }

    if(!dec.nextIsOptional(ASN1Decoder.makeTag(2, 1)))
    {
      piMax = new XInt64();
      dec.nextIsImplicit(ASN1Decoder.makeTag(2, 1));
      piMax.decode(dec);
    }

    dec.endOf(seq_nr);
  }
  public XInt64 piMin = null;
  public XInt64 piMax = null;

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

} // XIntervalInt64
