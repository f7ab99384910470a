/*
 * Carries a required year value plus three optional values, each optional one encoded only when
 * non-null. encode writes iYear and then each present optional field under its own implicit tag;
 * decode checks for each tag in the same order and fills only the fields it finds. print and
 * toString give a text form showing just the fields that are set.
 */
package com.eltezo.asn.report;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.trade.MdseDocumentType;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

public class DeputizeYearReportCondition implements ASN1Type
{
  /**
   * Always encoded and printed, so it must be set before print or toString, which call its
   * toString.
   */
  public       BigInteger                   iYear;            // int32
  public       BigInteger                   piVender = null;  // int32
  public       BigInteger                   piVendee = null;  // int32
  public       MdseDocumentType             piType = null;    // MdseDocumentType
  
  public DeputizeYearReportCondition()
  {
  }

  /**
   * Shares arg's BigInteger values, which are immutable, and builds a new MdseDocumentType only
   * when arg's piType is non-null, so null optional fields stay null in the copy.
   */
  public DeputizeYearReportCondition(DeputizeYearReportCondition arg)
  {
    iYear            = arg.iYear;
    if (arg.piVender != null) piVender = arg.piVender;
    if (arg.piVendee != null) piVendee = arg.piVendee;
    if (arg.piType != null) { piType = new MdseDocumentType(arg.piType); }
  }

  public void encode(ASN1Encoder enc) throws ASN1Exception
  {
    int                      seq_nr;

    seq_nr                   = enc.encodeSequence();
    enc.encodeInteger(iYear);                          // int32
    // A null optional field is simply left out; the distinct second arguments 0, 1 and 2 to
    // makeTag let decode tell which ones were sent.
    if (piVender != null)
    {
      enc.nextIsImplicit(ASN1Encoder.makeTag(2, 0));
      enc.encodeInteger(piVender);
    }
    if (piVendee != null)
    {
      enc.nextIsImplicit(ASN1Encoder.makeTag(2, 1));
      enc.encodeInteger(piVendee);
    }
    if (piType != null)
    {
      enc.nextIsImplicit(ASN1Encoder.makeTag(2, 2));
      piType.encode(enc);                              // MdseDocumentType
    }
    enc.endOf(seq_nr);
  }

  /**
   * An optional field is read only when nextIsOptional returns false for its tag; otherwise it
   * keeps whatever value it had, so decoding into a reused object can keep earlier optional
   * values.
   */
  public void decode(ASN1Decoder dec) throws ASN1Exception
  {
    int                      seq_nr;

    seq_nr                   = dec.decodeSequence();
    iYear                    = dec.decodeInteger();    // int32
    if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 0)))
    {
      dec.nextIsImplicit(ASN1Decoder.makeTag(2, 0));
      piVender               = dec.decodeInteger();
    }
    if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 1)))
    {
      dec.nextIsImplicit(ASN1Decoder.makeTag(2, 1));
      piVendee               = dec.decodeInteger();
    }
    if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 2)))
    {
      // piType must exist before its decode call fills it.
      piType                 = new MdseDocumentType();
      dec.nextIsImplicit(ASN1Decoder.makeTag(2, 2));
      piType.decode(dec);
    }
    dec.endOf(seq_nr);
  }

  /**
   * Prints only the non-null optional fields; piVender and piVendee lines end with a comma and
   * piType's does not, so with only iYear set to 5 the output is '{ -- SEQUENCE --', '  iYear =
   * 5,', '}'.
   */
  public void print(PrintStream os, int indent)
  {
    int                      ii;
    os.println("{ -- SEQUENCE --");
    for (ii=0; ii<indent+2; ii++) { os.print(' '); };
    os.print("iYear = ");
    os.print(iYear.toString());
    os.println(',');
    if (piVender != null)
    {
      for (ii=0; ii<indent+2; ii++) { os.print(' '); };
      os.print("piVender = ");
      os.print(piVender.toString());
      os.println(',');
    }
    if (piVendee != null)
    {
      for (ii=0; ii<indent+2; ii++) { os.print(' '); };
      os.print("piVendee = ");
      os.print(piVendee.toString());
      os.println(',');
    }
    if (piType != null)
    {
      for (ii=0; ii<indent+2; ii++) { os.print(' '); };
      os.print("piType = ");
      piType.print(os, indent+2);
      os.println();
    }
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
