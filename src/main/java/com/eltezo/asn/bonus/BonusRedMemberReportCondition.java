/*
 * Groups six optional values (a member number, bonus, envelope and lucky intervals, a row limit
 * and an order list) and converts them to and from an ASN.1 SEQUENCE through the IBM ASN.1 encoder
 * and decoder. Null means absent: encode writes only non-null fields, each under its own implicit
 * tag, and decode reads them back in the same order with the same tags. print renders an indented
 * tree, which toString captures as a string.
 */
package com.eltezo.asn.bonus;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.common.XDBOrderList;
import com.eltezo.asn.common.XDBRowLimit;
import com.eltezo.asn.common.XIntervalInt32;
import com.eltezo.asn.common.XIntervalInt64;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

public class BonusRedMemberReportCondition
implements ASN1Type
{
   public BigInteger piMember = null;
   public XIntervalInt64 piBonus = null;
   public XIntervalInt32 piEnvelope = null;
   public XIntervalInt32 piLucky = null;
   public XDBRowLimit pLimit = null;
   public XDBOrderList plstOrder = null;
   
   public BonusRedMemberReportCondition()
   {
   }
   
   /**
    * The BigInteger member number is shared, which is harmless because BigInteger is immutable.
    * Each nested interval, limit and order list is rebuilt through its own copy constructor, so
    * the two objects share no mutable parts. Fields that are null in arg stay null here.
    */
   public BonusRedMemberReportCondition (BonusRedMemberReportCondition arg)
   {
      if (arg.piMember != null)
      {
         this.piMember = arg.piMember;
      }
      if (arg.piBonus != null)
      {
         this.piBonus = new XIntervalInt64(arg.piBonus);
      }
      if (arg.piEnvelope != null)
      {
         this.piEnvelope = new XIntervalInt32(arg.piEnvelope);
      }
      if (arg.piLucky != null)
      {
         this.piLucky = new XIntervalInt32(arg.piLucky);
      }
      if (arg.pLimit != null)
      {
         this.pLimit = new XDBRowLimit(arg.pLimit);
      }
      if (arg.plstOrder != null)
      {
         this.plstOrder = new XDBOrderList(arg.plstOrder);
      }
   }
   
   public void encode (ASN1Encoder enc) throws ASN1Exception
   {
                                                // Tags run 0 to 5 in field order. Any change here
                                                // needs the same change in decode, or decoded values
                                                // land in the wrong field or decoding fails.
                                                int seq_nr = enc.encodeSequence();
      if (this.piMember != null)                {enc.nextIsImplicit(ASN1Encoder.makeTag(2, 0)); enc.encodeInteger(this.piMember);}
      if (this.piBonus != null)                 {enc.nextIsImplicit(ASN1Encoder.makeTag(2, 1)); this.piBonus.encode(enc);}
      if (this.piEnvelope != null)              {enc.nextIsImplicit(ASN1Encoder.makeTag(2, 2)); this.piEnvelope.encode(enc);}
      if (this.piLucky != null)                 {enc.nextIsImplicit(ASN1Encoder.makeTag(2, 3)); this.piLucky.encode(enc);}
      if (this.pLimit != null)                  {enc.nextIsImplicit(ASN1Encoder.makeTag(2, 4)); this.pLimit.encode(enc);}
      if (this.plstOrder != null)               {enc.nextIsImplicit(ASN1Encoder.makeTag(2, 5)); this.plstOrder.encode(enc);}
                                                enc.endOf(seq_nr);
   }
   
   public void decode (ASN1Decoder dec) throws ASN1Exception
   {
                                                int seq_nr = dec.decodeSequence();
      // Each step asks whether the next component carries this field's tag. Only when
      // nextIsOptional returns false is the field created and decoded; otherwise it stays null.
      // For example, an encoding holding only tags 2 and 4 leaves piMember, piBonus, piLucky and
      // plstOrder null.
      if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 0))) {dec.nextIsImplicit(ASN1Decoder.makeTag(2, 0)); this.piMember = dec.decodeInteger();}
      if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 1)))  {this.piBonus = new XIntervalInt64(); dec.nextIsImplicit(ASN1Decoder.makeTag(2, 1)); this.piBonus.decode(dec);}
      if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 2)))  {this.piEnvelope = new XIntervalInt32(); dec.nextIsImplicit(ASN1Decoder.makeTag(2, 2)); this.piEnvelope.decode(dec);}
      if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 3)))  {this.piLucky = new XIntervalInt32(); dec.nextIsImplicit(ASN1Decoder.makeTag(2, 3)); this.piLucky.decode(dec);}
      if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 4)))  {this.pLimit = new XDBRowLimit(); dec.nextIsImplicit(ASN1Decoder.makeTag(2, 4)); this.pLimit.decode(dec);}
      if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 5)))  {this.plstOrder = new XDBOrderList(); dec.nextIsImplicit(ASN1Decoder.makeTag(2, 5)); this.plstOrder.decode(dec);}
                                                dec.endOf(seq_nr);
   }
   
   public void print (PrintStream os, int indent)
   {
      os.println ("{ -- SEQUENCE --");
      // Each present field goes on its own line, two spaces deeper than the caller's level, and
      // nested values get indent+2 so they line up. The closing brace is written at the caller's
      // level with no newline, leaving the line end to the caller.
      if (this.piMember != null)          {int ii; for (ii=0; ii<indent+2; ii++) os.print (' '); os.print ("piMember = "); os.print (this.piMember.toString()); os.println (',');}
      if (this.piBonus != null)           {int ii; for (ii=0; ii<indent+2; ii++) os.print (' '); os.print ("piBonus = "); this.piBonus.print (os, indent+2); os.println (',');}
      if (this.piEnvelope != null)        {int ii; for (ii=0; ii<indent+2; ii++) os.print (' '); os.print ("piEnvelope = "); this.piEnvelope.print (os, indent+2); os.println (',');}
      if (this.piLucky != null)           {int ii; for (ii=0; ii<indent+2; ii++) os.print (' '); os.print ("piLucky = "); this.piLucky.print (os, indent+2); os.println (',');}
      if (this.pLimit != null)            {int ii; for (ii=0; ii<indent+2; ii++) os.print (' '); os.print ("pLimit = "); this.pLimit.print (os, indent+2); os.println (',');}
      if (this.plstOrder != null)         {int ii; for (ii=0; ii<indent+2; ii++) os.print (' '); os.print ("plstOrder = "); this.plstOrder.print (os, indent+2); os.println ();}
                                          {int ii; for (ii=0; ii< indent ; ii++) os.print (' '); os.print ('}');}
   }
   
   public void print (PrintStream os)
   {
      this.print (os, 0);
   }
   
   /**
    * Prints into an in-memory buffer. Closing the PrintStream flushes it before the bytes become a
    * String in the platform default charset.
    */
   public String toString()
   {
      ByteArrayOutputStream baos = new ByteArrayOutputStream();
      PrintStream ps = new PrintStream (baos);
      this.print (ps);
      ps.close();
      return baos.toString();
   }
}
