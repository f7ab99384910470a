/*
 * Holds one report record as an ASN.1 SEQUENCE of a ForumReportHdr, an integer iReply and two
 * XDate values, and converts it to and from an encoder or decoder. encode and decode go through
 * the four members in the same fixed order, and that shared order is what lets a decoded value
 * match the encoded one. print renders the same members as indented text, and toString captures
 * that text in a string.
 */
package com.eltezo.asn.forum;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.common.XDate;

import java.io.PrintStream;
import java.math.BigInteger;

public class ForumReport implements ASN1Type
{
  /**
   * The nested objects are created here because decode fills them in place rather than replacing
   * them; iReply stays null until it is set or decoded.
   */
  public ForumReport()
  {

    header = new ForumReportHdr();

    iLastTime = new XDate();

    iDeadLine = new XDate();

  }


  /**
   * BigInteger is immutable, so iReply is shared, while header and both dates are rebuilt through
   * their own copy constructors.
   */
  public ForumReport(ForumReport arg)
  {

    header = new ForumReportHdr(arg.header);

    iReply = arg.iReply;

    iLastTime = new XDate(arg.iLastTime);

    iDeadLine = new XDate(arg.iDeadLine);

  }


  public void encode(ASN1Encoder enc) throws ASN1Exception
  {

    int seq_nr = enc.encodeSequence();

    header.encode(enc);

    enc.encodeInteger(iReply);

    iLastTime.encode(enc);

    iDeadLine.encode(enc);

    enc.endOf(seq_nr);

  }


  public void decode(ASN1Decoder dec) throws ASN1Exception
  {

    int seq_nr = dec.decodeSequence();

    header.decode(dec);

    iReply = dec.decodeInteger();

    iLastTime.decode(dec);

    iDeadLine.decode(dec);

    dec.endOf(seq_nr);

  }


  public ForumReportHdr header;
  public BigInteger iReply;
  public XDate iLastTime;
  public XDate iDeadLine;

  public void print(PrintStream os, int indent)
  {
    os.println("{ -- SEQUENCE --");
    int ii;

    for (ii = 0; ii < indent + 2; ii++)
    {
      os.print(' ');
    }
    os.print("header = ");
    header.print(os, indent + 2);
    os.println(',');

    for (ii = 0; ii < indent + 2; ii++)
    {
      os.print(' ');
    }
    os.print("iReply = ");
    os.print(iReply.toString());
    os.println(',');

    for (ii = 0; ii < indent + 2; ii++)
    {
      os.print(' ');
    }
    os.print("iLastTime = ");
    iLastTime.print(os, indent + 2);
    os.println(',');

    for (ii = 0; ii < indent + 2; ii++)
    {
      os.print(' ');
    }
    os.print("iDeadLine = ");
    iDeadLine.print(os, indent + 2);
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
