/*
 * Holds agency inventory report records in a Vector and carries them over ASN.1 as a SEQUENCE OF.
 * Elements are encoded in list order and decoded ones are appended in wire order.
 */
package com.eltezo.asn.report;

import com.ibm.asn1.ASN1Type;

/**
 * 代理物品库存对照表列表
 */
public
class    DeputizeInventoryReportList
   extends    java.util.Vector
   implements    ASN1Type
{
   public    DeputizeInventoryReportList ()
   {
   }

   /**
    * Adds the same element objects as arg rather than copies, so both lists share records; an
    * element of any other type throws ClassCastException.
    */
   public    DeputizeInventoryReportList (DeputizeInventoryReportList arg)
   {
      java.util.Enumeration    e    =    arg.elements ();
      while (e.hasMoreElements ())
      {
         addElement ((DeputizeInventoryReport)e.nextElement ());
      }
   }

   public    void    encode (com.ibm.asn1.ASN1Encoder enc)
      throws com.ibm.asn1.ASN1Exception
   {
      int    seq_of_nr    =    enc.encodeSequenceOf ();
      java.util.Enumeration    e    =    elements ();
      while (e.hasMoreElements ())
      {
         (  (DeputizeInventoryReport)e.nextElement ()    ).encode (enc);
      }
      enc.endOf    (seq_of_nr);
   }

   public    void    decode (com.ibm.asn1.ASN1Decoder dec)
      throws com.ibm.asn1.ASN1Exception
   {
      // Loops until endOf reports the SEQUENCE OF is used up, decoding each record into a new
      // object. Existing elements are kept, so decoding into a non-empty list appends, and an
      // empty sequence adds nothing.
      int    seq_of_nr    =    dec.decodeSequenceOf ();
      while (!dec.endOf (seq_of_nr))
      {
         DeputizeInventoryReport    tmp    =    new    DeputizeInventoryReport ();
         tmp.decode (dec);
         addElement (tmp);
      }
   }

   public    void    print (java.io.PrintStream os, int indent)
   {
      // Tracks whether an element has been written, so a comma and newline go before every element
      // but the first, and the last one gets only a newline. Two elements at indent 0 print the
      // header, "  a,", "  b" and "}".
      boolean    nonePrinted    =    true;

      os.println ("{ -- SEQUENCE OF --");
      java.util.Enumeration    e    =    elements ();
      while (e.hasMoreElements ())
      {
         if (!nonePrinted)
         {   os.println (',');   }
         nonePrinted    =    false;
         for (int ii = 0; ii < indent + 2; ii++)
            os.print (' ');
         (   (DeputizeInventoryReport)e.nextElement ()   ).print (os, indent + 2);
         if (!e.hasMoreElements ())
         {   os.println ();   }
      }
      for (int ii = 0; ii < indent; ii++)
         os.print (' ');
      os.print ('}');
   }

   public    void    print (java.io.PrintStream os)
   {
      print (os, 0);
   }

   public    String    toString ()
   {
      java.io.ByteArrayOutputStream    baos    =    new java.io.ByteArrayOutputStream ();
      java.io.PrintStream              ps      =    new java.io.PrintStream (baos);
      print (ps);
      ps.close ();
      return    baos.toString ();
   }
}
