/*
 * Pairs two required integers, iUser and iBrand, as an ASN.1 SEQUENCE; encode and decode handle
 * them in the same order, and print lays them out on indented lines.
 */
package com.eltezo.asn.forum;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.PrintStream;
import java.math.BigInteger;

public class ForumReportHdr implements ASN1Type
{
  public ForumReportHdr()
  {

  }

  /**
   * Both members are BigInteger, which is immutable, so copying the references is enough.
   */
  public ForumReportHdr(ForumReportHdr arg)
  {
    iUser = arg.iUser;

    iBrand = arg.iBrand;

  }

  public void encode(ASN1Encoder enc) throws ASN1Exception
  {
    int seq_nr = enc.encodeSequence();

    enc.encodeInteger(iUser);

    enc.encodeInteger(iBrand);

    enc.endOf(seq_nr);
  }


  /**
   * decode replaces both fields with values read in encode's order. Both are plain integers, so
   * swapping the two calls would mix up the values without any decoding error.
   */
  public void decode(ASN1Decoder dec) throws ASN1Exception
  {
    int seq_nr = dec.decodeSequence();

    iUser = dec.decodeInteger();

    iBrand = dec.decodeInteger();

    dec.endOf(seq_nr);
  }


  public BigInteger iUser;
  public BigInteger iBrand;

  /**
   * Both fields must be non-null here because their toString is called.
   */
  public void print(PrintStream os, int indent)
  {
    os.println("{ -- SEQUENCE --");
    int ii;

    for (ii = 0; ii < indent + 2; ii++)
    {
      os.print(' ');
    }
    os.print("iUser = ");
    os.print(iUser.toString());
    os.println(',');

    for (ii = 0; ii < indent + 2; ii++)
    {
      os.print(' ');
    }
    os.print("iBrand = ");
    os.print(iBrand.toString());
    os.println();

    for (ii = 0; ii < indent; ii++)
    {
      os.print(' ');
    }
    os.print('}');
  }

  public void print(PrintStream os)
  {
    print(os, 0);
  }

  public String toString()
  {
    java.io.ByteArrayOutputStream baos =
      new java.io.ByteArrayOutputStream();
    PrintStream ps = new PrintStream(baos);
    print(ps);
    ps.close();
    return baos.toString();
  }
}
