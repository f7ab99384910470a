/*
 * Three integers written and read as an ASN.1 SEQUENCE in the fixed order iVendee, iVender,
 * iValue, with a matching indented text form; MdseLimitXQuantity uses it as its leading element.
 */
package com.eltezo.asn.report;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

public class MdseLimitXQuantityHdr implements ASN1Type
{
  public       BigInteger              iVendee;          // int32
  public       BigInteger              iVender;          // int32
  public       BigInteger              iValue;           // int32
  
  /**
   * Leaves all three fields null; each must be set or decoded before print, which calls toString
   * on them.
   */
  public MdseLimitXQuantityHdr()
  {
  }

  /**
   * Shares arg's BigInteger values; BigInteger is immutable, so later changes to either object
   * replace references rather than alter a shared value.
   */
  public MdseLimitXQuantityHdr(MdseLimitXQuantityHdr arg)
  {
    iVendee          = arg.iVendee;
    iVender          = arg.iVender;
    iValue           = arg.iValue;
  }

  /**
   * iVendee is written before iVender here and in decode; swapping those lines on only one side
   * would exchange the two values without any decoding error.
   */
  public void encode(ASN1Encoder enc) throws ASN1Exception
  {
    int                      seq_nr;

    seq_nr                   = enc.encodeSequence();
    enc.encodeInteger(iVendee);                        // int32
    enc.encodeInteger(iVender);                        // int32
    enc.encodeInteger(iValue);                         // int32
    enc.endOf(seq_nr);
  }

  public void decode(ASN1Decoder dec) throws ASN1Exception
  {
    int                      seq_nr;

    seq_nr                   = dec.decodeSequence();
    iVendee                  = dec.decodeInteger();    // int32
    iVender                  = dec.decodeInteger();    // int32
    iValue                   = dec.decodeInteger();    // int32
    dec.endOf(seq_nr);
  }

  /**
   * At indent 2 the fields print after 4 spaces and the closing brace after 2, for example '
   * iValue = 7' followed by '  }'.
   */
  public void print(PrintStream os, int indent)
  {
    int                      ii;
    os.println("{ -- SEQUENCE --");
    for (ii=0; ii<indent+2; ii++) { os.print(' '); };
    os.print("iVendee = ");
    os.print(iVendee.toString());
    os.println(',');
    for (ii=0; ii<indent+2; ii++) { os.print(' '); };
    os.print("iVender = ");
    os.print(iVender.toString());
    os.println(',');
    for (ii=0; ii<indent+2; ii++) { os.print(' '); };
    os.print("iValue = ");
    os.print(iValue.toString());
    os.println();
    for (ii=0; ii<indent; ii++) { os.print(' '); };
    os.print('}');
  }

  public void print(PrintStream os)
  {
    print(os, 0);
  }

  public String toString()
  {
    ByteArrayOutputStream    baos;
    PrintStream              ps;

    baos                     = new ByteArrayOutputStream();
    ps                       = new PrintStream(baos);
    print(ps);
    ps.close();
    return(baos.toString());
  }
}
