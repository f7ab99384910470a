/*
 * Holds three integers and moves them to and from an ASN.1 SEQUENCE through the IBM ASN.1 encoder
 * and decoder. Encode and decode both use the fixed order iBrand, iLottery, iTicket. print writes
 * a readable nested form, and toString captures that output as a string.
 */
package com.eltezo.asn.lottery;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

//
// This class contains encoder, decoder and print methods for the type LotteryTicketHdr.
//
public class LotteryTicketHdr implements ASN1Type
{
  /**
   * All three fields start null and must be set before print, which calls toString on each.
   */
  public BigInteger iBrand;
  public BigInteger iLottery;
  public BigInteger iTicket;

  public LotteryTicketHdr()
  {
  }

  /**
   * Copies references only; BigInteger is immutable, so the copy and arg cannot change each
   * other's values.
   */
  public LotteryTicketHdr(LotteryTicketHdr arg)
  {
    iBrand = arg.iBrand;
    iLottery = arg.iLottery;
    iTicket = arg.iTicket;
  }

  public void encode(ASN1Encoder enc) throws ASN1Exception
  {
    int seq_nr;

    // The number returned here identifies the open sequence and is passed to endOf to close it.
    seq_nr = enc.encodeSequence( );
    enc.encodeInteger(iBrand);
    enc.encodeInteger(iLottery);
    enc.encodeInteger(iTicket);
    enc.endOf(seq_nr);
  }

  public void decode(ASN1Decoder dec) throws ASN1Exception
  {
    int seq_nr;

    seq_nr = dec.decodeSequence( );
    iBrand = dec.decodeInteger();
    iLottery = dec.decodeInteger();
    iTicket = dec.decodeInteger();
    dec.endOf(seq_nr);
  }

  /**
   * Nested types call this with their own indent plus 2, so fields sit two spaces deeper and the
   * closing brace lines up with indent; no newline follows the brace, leaving the caller to add a
   * comma or line break.
   */
  public void print(PrintStream os, int indent)
  {
    int ii = 0;

    os.println("{ -- SEQUENCE --");

    for (ii = 0; ii < indent + 2; ++ii) os.print(' ');
    os.print("iBrand = ");
    os.print(iBrand.toString());
    os.println(',');

    for (ii = 0; ii < indent + 2; ++ii) os.print(' ');
    os.print("iLottery = ");
    os.print(iLottery.toString());
    os.println(',');

    for (ii = 0; ii < indent + 2; ++ii) os.print(' ');
    os.print("iTicket = ");
    os.print(iTicket.toString());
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
