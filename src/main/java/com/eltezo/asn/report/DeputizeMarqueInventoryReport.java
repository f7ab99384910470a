/*
 * Holds one row of the agency brand-and-spec supply report: vendor, merchandise, a MdseMarque
 * value and three counts, carried as an ASN.1 SEQUENCE with no optional parts. encode, decode and
 * print all walk the fields in the same fixed order. That order is the wire layout, so decode must
 * keep following encode field for field.
 */
package com.eltezo.asn.report;

import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.merchandise.MdseMarque;

/**
 * 代理商品品牌以及规格参数供货量统计表记录
 */
public
class    DeputizeMarqueInventoryReport
   implements    ASN1Type
{
   //供货商ID
   public    java.math.BigInteger    iVendee;
   //商品ID
   public    java.math.BigInteger    iMdse;
   //商品品牌以及规格参数列表
   public    MdseMarque	marque	=	new	MdseMarque	();
   //库存数目 
   public    java.math.BigInteger    iInventory;
   //交货数目
   public    java.math.BigInteger    iDeliver;
   //收货数目
   public    java.math.BigInteger    iReceipt;

   public    DeputizeMarqueInventoryReport ()
   {
   }

   /**
    * The immutable BigInteger values are shared with arg, while marque is rebuilt through the
    * MdseMarque copy constructor so the copy holds its own instance.
    */
   public    DeputizeMarqueInventoryReport (DeputizeMarqueInventoryReport arg)
   {
      iVendee     =    arg.iVendee;
      iMdse       =    arg.iMdse;
      marque     =    new    MdseMarque (arg.marque);
      iInventory  =    arg.iInventory;
      iDeliver    =    arg.iDeliver;
      iReceipt    =    arg.iReceipt;
   }

   public    void    encode (com.ibm.asn1.ASN1Encoder enc)
      throws com.ibm.asn1.ASN1Exception
   {
      int    seq_nr    =    enc.encodeSequence ();
      enc.encodeInteger    (iVendee);
      enc.encodeInteger    (iMdse);
      marque.encode    (enc);
      enc.encodeInteger    (iInventory);
      enc.encodeInteger    (iDeliver);
      enc.encodeInteger    (iReceipt);
      enc.endOf    (seq_nr);
   }

   public    void    decode (com.ibm.asn1.ASN1Decoder dec)
      throws com.ibm.asn1.ASN1Exception
   {
      // Reads the fields untagged and in exactly encode's order, since every field is required;
      // marque is decoded into the instance already held rather than a new one.
      int    seq_nr    =    dec.decodeSequence ();
      iVendee     =    dec.decodeInteger ();
      iMdse       =    dec.decodeInteger ();
      marque.decode    (dec);
      iInventory  =    dec.decodeInteger ();
      iDeliver    =    dec.decodeInteger ();
      iReceipt    =    dec.decodeInteger ();
      dec.endOf    (seq_nr);
   }

   /**
    * Every BigInteger field must be non-null before printing, because each is printed through
    * toString without a check. Fields go one per line at indent + 2, each ending with a comma
    * except iReceipt, then } at the caller's indent.
    */
   public    void    print (java.io.PrintStream os, int indent)
   {
      os.println ("{ -- SEQUENCE --");
      for (int ii = 0; ii < indent + 2; ii++)
         os.print (' ');
      os.print ("iVendee = ");
      os.print (iVendee.toString ());
      os.println (',');
      for (int ii = 0; ii < indent + 2; ii++)
         os.print (' ');
      os.print ("iMdse = ");
      os.print (iMdse.toString ());
      os.println (',');
      for (int ii = 0; ii < indent + 2; ii++)
         os.print (' ');
      os.print ("marque = ");
      marque.print(os, indent + 2   );
      os.println (',');
      for (int ii = 0; ii < indent + 2; ii++)
         os.print (' ');
      os.print ("iInventory = ");
      os.print (iInventory.toString ());
      os.println (',');
      for (int ii = 0; ii < indent + 2; ii++)
         os.print (' ');
      os.print ("iDeliver = ");
      os.print (iDeliver.toString ());
      os.println (',');
      for (int ii = 0; ii < indent + 2; ii++)
         os.print (' ');
      os.print ("iReceipt = ");
      os.print (iReceipt.toString ());
      os.println ();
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
      // Captures print at indent 0 as a String; close flushes the PrintStream before the buffer is
      // read.
      java.io.ByteArrayOutputStream    baos    =    new java.io.ByteArrayOutputStream ();
      java.io.PrintStream              ps      =    new java.io.PrintStream (baos);
      print (ps);
      ps.close ();
      return    baos.toString ();
   }
}
