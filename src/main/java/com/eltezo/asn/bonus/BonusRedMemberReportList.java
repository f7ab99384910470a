/*
 * Holds an ordered list of BonusRedMemberReport entries in a Vector and maps it to an ASN.1
 * SEQUENCE OF. The elements are encoded and decoded one after another by each report's own
 * methods. Every element is cast to BonusRedMemberReport, so any other object put in the Vector
 * fails with ClassCastException when copied, encoded or printed.
 */
package com.eltezo.asn.bonus;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Enumeration;
import java.util.Vector;

public class BonusRedMemberReportList
extends Vector
implements ASN1Type
{
   public BonusRedMemberReportList()
   {
   }
   
   /**
    * Shallow copy: the new list holds the same report objects, not copies of them.
    */
   public BonusRedMemberReportList (BonusRedMemberReportList arg)
   {
      Enumeration e = arg.elements();
      while (e.hasMoreElements())
      {
         this.addElement ((BonusRedMemberReport)e.nextElement());
      }
   }
   
   public void encode (ASN1Encoder enc) throws ASN1Exception
   {
                 int seq_of_nr = enc.encodeSequenceOf();
                 Enumeration e = this.elements();
                 while (e.hasMoreElements())
                 {
                    ((BonusRedMemberReport)e.nextElement()).encode (enc);
                 }
                 enc.endOf (seq_of_nr);
   }
   
   public void decode (ASN1Decoder dec) throws ASN1Exception
   {
                 int seq_of_nr = dec.decodeSequenceOf();
                 // endOf serves as the loop test here, so one report is read per pass until the
                 // SEQUENCE OF is used up. Decoded reports are appended after any elements the
                 // list already holds.
                 while (!dec.endOf (seq_of_nr))
                 {
                    BonusRedMemberReport tmp = new BonusRedMemberReport();
                    tmp.decode (dec);
                    this.addElement (tmp);
                 }
   }
   
   public void print (PrintStream os, int indent)
   {
      boolean nonePrinted = true;
      os.println ("{ -- SEQUENCE OF --");
      Enumeration e = this.elements();
      while (e.hasMoreElements())
      {
         // A comma and line break go before every element but the first, and a line break follows
         // the last. An empty list prints only the opening line and the closing brace.
         if (!nonePrinted)
         {
            os.println (',');
         }
         nonePrinted = false;
         {int ii; for (ii=0; ii<indent+2; ii++) os.print (' ');}
         ((BonusRedMemberReport)e.nextElement()).print (os, indent+2);
         if (!e.hasMoreElements()) os.println ();
      }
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
