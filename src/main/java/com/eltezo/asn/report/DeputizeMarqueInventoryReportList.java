/*
 * Holds agency brand-and-spec supply report rows in a Vector and carries them over ASN.1 as a
 * SEQUENCE OF. Elements are encoded in list order and decoded ones are appended in wire order.
 */
package com.eltezo.asn.report;

import com.ibm.asn1.ASN1Type;

/**
 * 代理商品品牌以及规格参数供货量统计表列表
 */
public
class    DeputizeMarqueInventoryReportList
   extends    java.util.Vector
   implements    ASN1Type
{
   public    DeputizeMarqueInventoryReportList ()
   {
   }

   /**
    * Adds the same row objects as arg rather than copies, so both lists share them; an element of
    * any other type throws ClassCastException.
    */
   public    DeputizeMarqueInventoryReportList (DeputizeMarqueInventoryReportList arg)
   {
      java.util.Enumeration    e    =    arg.elements ();
      while (e.hasMoreElements ())
      {
         addElement ((DeputizeMarqueInventoryReport)e.nextElement ());
      }
   }

   public    void    encode (com.ibm.asn1.ASN1Encoder enc)
      throws com.ibm.asn1.ASN1Exception
   {
      int    seq_of_nr    =    enc.encodeSequenceOf ();
      java.util.Enumeration    e    =    elements ();
      while (e.hasMoreElements ())
      {
         (  (DeputizeMarqueInventoryReport)e.nextElement ()    ).encode (enc);
      }
      enc.endOf    (seq_of_nr);
   }

   public    void    decode (com.ibm.asn1.ASN1Decoder dec)
      throws com.ibm.asn1.ASN1Exception
   {
      // Decodes rows into new objects until endOf reports the SEQUENCE OF is used up. Existing
      // elements stay, so decoding into a non-empty list appends, and an empty sequence adds
      // nothing.
      int    seq_of_nr    =    dec.decodeSequenceOf ();
      while (!dec.endOf (seq_of_nr))
      {
         DeputizeMarqueInventoryReport    tmp    =    new    DeputizeMarqueInventoryReport ();
         tmp.decode (dec);
         addElement (tmp);
      }
   }

   public    void    print (java.io.PrintStream os, int indent)
   {
      // Tracks whether a row has been written, so a comma goes before every row but the first and
      // only the last ends with a bare newline. An empty list prints the header line followed by
      // the closing brace.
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
         (   (DeputizeMarqueInventoryReport)e.nextElement ()   ).print (os, indent + 2);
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
