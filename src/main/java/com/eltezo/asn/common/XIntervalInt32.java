/*
 * Describes an integer range with optional BigInteger bounds as an ASN.1 SEQUENCE, where null
 * means a bound is absent. Each present bound is written as an INTEGER under an implicit context
 * tag, 0 for piMin and 1 for piMax. decode checks the same tags in the same order to learn which
 * bounds were sent, and print lists only the bounds that are set.
 */
package com.eltezo.asn.common;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

public class XIntervalInt32  implements ASN1Type
{
  // Copy constructor
  public XIntervalInt32(XIntervalInt32 arg)
  {
    // The bounds are shared with arg; BigInteger values cannot change after creation, so the copy
    // sees no later change through them. A null bound stays null.
    if( arg.piMin != null ) this.piMin = arg.piMin;
    else this.piMin = null;
    if( arg.piMax != null ) this.piMax = arg.piMax;
    else this.piMax = null;
  }
  // Default constructor
  public XIntervalInt32() {}
  public void encode(ASN1Encoder enc)
          throws ASN1Exception
  {
    int seq_nr = enc.encodeSequence();
    // Optional fields carry implicit context-specific tags (class 2) 0 and 1
    if(piMin != null)
    {
      enc.nextIsImplicit(ASN1Encoder.makeTag(2, 0));
      enc.encodeInteger(piMin);
    }
    if(piMax != null)
    {
      enc.nextIsImplicit(ASN1Encoder.makeTag(2, 1));
      enc.encodeInteger(piMax);
    }
    enc.endOf(seq_nr);
  }
  public void decode(ASN1Decoder dec)
          throws ASN1Exception
  {
    int seq_nr = dec.decodeSequence();
    // An absent bound is not assigned, so decoding into a reused instance leaves any earlier value
    // in place. nextIsImplicit must come before decodeInteger so that the INTEGER is read under
    // tag 0.
    if(!dec.nextIsOptional(ASN1Decoder.makeTag(2, 0)))
    {
      dec.nextIsImplicit(ASN1Decoder.makeTag(2, 0));
      piMin = dec.decodeInteger();
    }

    if(!dec.nextIsOptional(ASN1Decoder.makeTag(2, 1)))
    {
      dec.nextIsImplicit(ASN1Decoder.makeTag(2, 1));
      piMax = dec.decodeInteger();
    }

    dec.endOf(seq_nr);
  }
  public BigInteger piMin = null;
  public BigInteger piMax = null;

  public void print(PrintStream os, int indent)
  {
    int ii;
    os.println("{ -- SEQUENCE --");
    if( piMin != null )
    {
      for (ii = 0; ii < indent + 2; ii++) os.print(' ');
      os.print("piMin = ");
      os.print(piMin.toString());
      os.println(',');
    }
    if( piMax != null )
    {
      for (ii = 0; ii < indent + 2; ii++) os.print(' ');
      os.print("piMax = ");
      os.print(piMax.toString());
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

} // XIntervalInt32
