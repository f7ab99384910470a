/*
 * Holds a 64-bit integer as two BigInteger halves and maps it to an ASN.1 SEQUENCE of two
 * INTEGERs, high half first. encode and decode visit the fields in the same order between opening
 * the sequence and calling endOf, so the two must change together. print renders an indented text
 * form, and toString captures it as a string.
 */
package com.eltezo.asn.common;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

// =============================================================================
// Class : XInt64
// -----------------------------------------------------------------------------
// Sequence type having two integers, the high part iHValue and the low part iLValue
// of a 64-bit integer.
public class XInt64  implements ASN1Type
{
  // Copy constructor
  public XInt64(XInt64 arg)
  {
    // Shares the BigInteger objects with arg; BigInteger values cannot change after creation, so
    // no later change reaches this copy through them.
    iHValue = arg.iHValue;
    iLValue = arg.iLValue;
  }
  // Default constructor
  public XInt64() {}

  // -----------------------------------------------------------------------------
  // Encode methods
  // -----------------------------------------------------------------------------
  // Complex type encoding.
  public void encode(ASN1Encoder enc) throws ASN1Exception
  {
    // The number returned by encodeSequence identifies this sequence to endOf, which closes it
    // after both integers.
    int seq_nr = enc.encodeSequence();
    enc.encodeInteger(this.iHValue);
    enc.encodeInteger(this.iLValue);
    enc.endOf(seq_nr);
  }
  // -----------------------------------------------------------------------------
  // Decode methods
  // -----------------------------------------------------------------------------
  // Complex type decoding, based on preinitialized class instance.
  public void decode(ASN1Decoder dec) throws ASN1Exception
  {
    int seq_nr = dec.decodeSequence();
    // Reads in encoding order, high then low, and overwrites both fields of the existing instance.
    this.iHValue = dec.decodeInteger();
    this.iLValue = dec.decodeInteger();
    dec.endOf(seq_nr);
  }
  // -----------------------------------------------------------------------------

  public BigInteger iHValue;
  public BigInteger iLValue;

  public void print(PrintStream os, int indent)
  {
    int ii;
    os.println("{ -- SEQUENCE --");
    // Both halves must be non-null here. With iHValue 1, iLValue 2 and indent 0 the output is "{
    // -- SEQUENCE --", "  iHValue = 1,", "  iLValue = 2", then "}" with no newline after it, so
    // the caller ends the line.
    for (ii = 0; ii < indent + 2; ii++) os.print(' ');
    os.print("iHValue = ");
    os.print(iHValue.toString());
    os.println(',');
    for (ii = 0; ii < indent + 2; ii++) os.print(' ');
    os.print("iLValue = ");
    os.print(iLValue.toString());
    os.println();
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

} // XInt64
