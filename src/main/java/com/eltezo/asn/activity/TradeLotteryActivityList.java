/*
 * Holds an ASN.1 SEQUENCE OF TradeLotteryActivity as a Vector. encode, print and the copy
 * constructor cast every element, so each element must be a TradeLotteryActivity or a
 * ClassCastException follows. encode writes elements in vector order, and decode appends decoded
 * elements to whatever the list already holds until the decoder reports the end of the sequence.
 */
package com.eltezo.asn.activity;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Enumeration;

public class TradeLotteryActivityList extends java.util.Vector
   implements ASN1Type
{
   public TradeLotteryActivityList () { }
   
   /**
    * Shallow copy: the new list holds the same TradeLotteryActivity objects as arg, so changing an
    * element through either list is visible in both.
    */
   public TradeLotteryActivityList (TradeLotteryActivityList arg)
   {
      Enumeration e = arg.elements ();
      while (e.hasMoreElements ())
         addElement ((TradeLotteryActivity) e.nextElement ());
   }
   
   public void encode (ASN1Encoder enc)
         throws com.ibm.asn1.ASN1Exception
   {
      int seq_of_nr = enc.encodeSequenceOf ();
      Enumeration e = elements ();
      while (e.hasMoreElements ())
         ((TradeLotteryActivity) e.nextElement ()).encode (enc);
      enc.endOf (seq_of_nr);
   }
   
   public void decode (ASN1Decoder dec)
         throws com.ibm.asn1.ASN1Exception
   {
      int seq_of_nr = dec.decodeSequenceOf ();
      // endOf is checked before each element, so an empty SEQUENCE OF adds nothing, and no
      // separate endOf call follows the loop.
      while (!dec.endOf (seq_of_nr))
      {
         TradeLotteryActivity tmp = new TradeLotteryActivity ();
         tmp.decode (dec);
         addElement (tmp);
      }
   }
   
   public void print (java.io.PrintStream os, int indent)
   {
      // nonePrinted puts a comma and newline before every element except the first, and only a
      // newline follows the last one; an empty list prints just the opening line and the closing
      // brace.
      boolean nonePrinted = true;
      int ii;
      os.println ("{ -- SEQUENCE OF --");
      Enumeration e = elements ();
      while (e.hasMoreElements ())
      {
         if (!nonePrinted)
            os.println (',');
         nonePrinted = false;
         for (ii = 0; ii < (indent+2); ii++)
            os.print (' ');
         ((TradeLotteryActivity) e.nextElement ()).print (os, (indent+2));
         if (!e.hasMoreElements ())
         os.println ();
      }
      for (ii = 0; ii < indent; ii++)
         os.print (' ');
      os.print ('}');
   }
   
   public void print (java.io.PrintStream os)
   {
      print (os, 0);
   }
   
   public String toString ()
   {
      ByteArrayOutputStream baos = new ByteArrayOutputStream ();
      PrintStream ps = new PrintStream (baos);
      this.print (ps);
      ps.close ();
      return baos.toString ();
   }
   
}
