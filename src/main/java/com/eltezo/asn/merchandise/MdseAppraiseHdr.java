/*
 * Holds the two integers iMdse and iAppr and moves them to and from an ASN.1 SEQUENCE in that
 * fixed order. MdseAppraise embeds it as its header, and MdseAppraiseHdrList holds lists of it.
 */
package com.eltezo.asn.merchandise;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

//
// This class contains encoder, decoder and print methods for the type MdseAppraiseHdr.
//
public class MdseAppraiseHdr implements ASN1Type
{
  /**
   * Both fields start null and must be set before print, which calls toString on each.
   */
  public BigInteger iMdse;
  public BigInteger iAppr;

  public MdseAppraiseHdr()
  {
  }

  public MdseAppraiseHdr(MdseAppraiseHdr arg)
  {
    iMdse = arg.iMdse;
    iAppr = arg.iAppr;
  }

  public void encode(ASN1Encoder enc) throws ASN1Exception
  {
    int seq_nr;

    seq_nr = enc.encodeSequence( );
    enc.encodeInteger(iMdse);
    enc.encodeInteger(iAppr);
    enc.endOf(seq_nr);
  }

  public void decode(ASN1Decoder dec) throws ASN1Exception
  {
    int seq_nr;

    // Reads iMdse then iAppr, the order encode writes them; the result of endOf is not used here.
    seq_nr = dec.decodeSequence( );
    iMdse = dec.decodeInteger();
    iAppr = dec.decodeInteger();
    dec.endOf(seq_nr);
  }

  /**
   * With indent 0 and values 5 and 9 the output is "{ -- SEQUENCE --", then "  iMdse = 5,", "
   * iAppr = 9", then "}" with no trailing newline.
   */
  public void print(PrintStream os, int indent)
  {
    int ii = 0;

    os.println("{ -- SEQUENCE --");

    for (ii = 0; ii < indent + 2; ++ii) os.print(' ');
    os.print("iMdse = ");
    os.print(iMdse.toString());
    os.println(',');

    for (ii = 0; ii < indent + 2; ++ii) os.print(' ');
    os.print("iAppr = ");
    os.print(iAppr.toString());
    os.println();

    for (ii = 0; ii < indent; ++ii) os.print(' ');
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
