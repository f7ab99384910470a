/*
 * Six integer counters held as BigInteger and moved to and from an ASN.1 SEQUENCE in declaration
 * order, with a matching indented text form. encode, decode and print all visit the fields in the
 * same sequence, and the encoded form carries no field names, so position alone identifies each
 * value. MgmtDeputyReportList holds many of these.
 */
package com.eltezo.asn.report;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

public class MgmtDeputyReport implements ASN1Type
{
  public       BigInteger              iChildCount;      // int32
  public       BigInteger              iTeamCount;       // int32
  public       BigInteger              iInventory;       // int32
  public       BigInteger              iDeposit;         // int32
  public       BigInteger              iInvDeliver;      // int32
  public       BigInteger              iDptDeliver;      // int32
  
  /**
   * All fields start null; they must be set before print or toString, which call toString on each.
   */
  public MgmtDeputyReport()
  {
  }

  /**
   * Shares arg's immutable BigInteger values, so the copy is independent once either object's
   * fields are reassigned.
   */
  public MgmtDeputyReport(MgmtDeputyReport arg)
  {
    iChildCount      = arg.iChildCount;
    iTeamCount       = arg.iTeamCount;
    iInventory       = arg.iInventory;
    iDeposit         = arg.iDeposit;
    iInvDeliver      = arg.iInvDeliver;
    iDptDeliver      = arg.iDptDeliver;
  }

  /**
   * Adding a field means adding it at the same position here, in decode and in print; appending at
   * the end leaves existing positions unchanged.
   */
  public void encode(ASN1Encoder enc) throws ASN1Exception
  {
    int                      seq_nr;

    seq_nr                   = enc.encodeSequence();
    enc.encodeInteger(iChildCount);                    // int32
    enc.encodeInteger(iTeamCount);                     // int32
    enc.encodeInteger(iInventory);                     // int32
    enc.encodeInteger(iDeposit);                       // int32
    enc.encodeInteger(iInvDeliver);                    // int32
    enc.encodeInteger(iDptDeliver);                    // int32
    enc.endOf(seq_nr);
  }

  /**
   * Overwrites all six fields in encode's order; the trailing endOf closes the sequence opened by
   * decodeSequence.
   */
  public void decode(ASN1Decoder dec) throws ASN1Exception
  {
    int                      seq_nr;

    seq_nr                   = dec.decodeSequence();
    iChildCount              = dec.decodeInteger();    // int32
    iTeamCount               = dec.decodeInteger();    // int32
    iInventory               = dec.decodeInteger();    // int32
    iDeposit                 = dec.decodeInteger();    // int32
    iInvDeliver              = dec.decodeInteger();    // int32
    iDptDeliver              = dec.decodeInteger();    // int32
    dec.endOf(seq_nr);
  }

  /**
   * Each field line gets indent+2 spaces and a trailing comma except iDptDeliver's; with
   * iChildCount 3 at indent 0 the first field line is '  iChildCount = 3,'.
   */
  public void print(PrintStream os, int indent)
  {
    int                      ii;
    os.println("{ -- SEQUENCE --");
    for (ii=0; ii<indent+2; ii++) { os.print(' '); };
    os.print("iChildCount = ");
    os.print(iChildCount.toString());
    os.println(',');
    for (ii=0; ii<indent+2; ii++) { os.print(' '); };
    os.print("iTeamCount = ");
    os.print(iTeamCount.toString());
    os.println(',');
    for (ii=0; ii<indent+2; ii++) { os.print(' '); };
    os.print("iInventory = ");
    os.print(iInventory.toString());
    os.println(',');
    for (ii=0; ii<indent+2; ii++) { os.print(' '); };
    os.print("iDeposit = ");
    os.print(iDeposit.toString());
    os.println(',');
    for (ii=0; ii<indent+2; ii++) { os.print(' '); };
    os.print("iInvDeliver = ");
    os.print(iInvDeliver.toString());
    os.println(',');
    for (ii=0; ii<indent+2; ii++) { os.print(' '); };
    os.print("iDptDeliver = ");
    os.print(iDptDeliver.toString());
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
