/*
 * Wraps a single member number as a one-component ASN.1 SEQUENCE, with encode, decode, an indented
 * print and a toString built on print.
 */
package com.eltezo.asn.bonus;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

public class BonusRedMemberReportHdr
implements ASN1Type
{
   public BigInteger iMember;
   
   public BonusRedMemberReportHdr()
   {
   }
   
   /**
    * Shares the BigInteger reference; since BigInteger is immutable, the copy needs nothing
    * deeper.
    */
   public BonusRedMemberReportHdr (BonusRedMemberReportHdr arg)
   {
      this.iMember = arg.iMember;
   }
   
   public void encode (ASN1Encoder enc) throws ASN1Exception
   {
                 int seq_nr = enc.encodeSequence();
                 // The number is mandatory and untagged. print calls toString on iMember, so it
                 // has to be set before printing.
                 enc.encodeInteger(this.iMember);
                 enc.endOf (seq_nr);
   }
   
   public void decode (ASN1Decoder dec) throws ASN1Exception
   {
                 int seq_nr = dec.decodeSequence();
                 this.iMember = dec.decodeInteger();
                 dec.endOf (seq_nr);
   }
   
   public void print (PrintStream os, int indent)
   {
      os.println ("{ -- SEQUENCE --");
      {int ii; for (ii=0; ii<indent+2; ii++) os.print (' '); os.print ("iMember = "); os.print (this.iMember.toString()); os.println ();}
      {int ii; for (ii=0; ii< indent ; ii++) os.print (' '); os.print ('}');}
   }
   
   public void print (PrintStream os)
   {
      this.print (os, 0);
   }
   
   public String toString()
   {
      ByteArrayOutputStream baos = new ByteArrayOutputStream();
      PrintStream ps = new PrintStream (baos);
      this.print (ps);
      ps.close();
      return baos.toString();
   }
}
