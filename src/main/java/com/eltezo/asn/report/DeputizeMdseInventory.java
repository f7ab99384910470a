/*
 * Pairs a deputize record with its merchandise data and a stock count, carried as an ASN.1
 * SEQUENCE of the three in fixed order: deputize, merchandise, iInventory. The nested values
 * encode, decode and print themselves through their own methods, so their layout comes from those
 * classes.
 */
package com.eltezo.asn.report;

import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.brand.MdseDeputize;
import com.eltezo.asn.merchandise.Merchandise;

/**
 * 物品库存
 */
public
class    DeputizeMdseInventory
   implements    ASN1Type
{
   //委托记录
   public    MdseDeputize	deputize	=	new	MdseDeputize	();
   //物品信息
   public    Merchandise	merchandise	=	new	Merchandise	();
   //库存量
   public    java.math.BigInteger    iInventory;

   public    DeputizeMdseInventory ()
   {
   }

   /**
    * Rebuilds both nested objects through their copy constructors and shares the immutable
    * iInventory.
    */
   public    DeputizeMdseInventory (DeputizeMdseInventory arg)
   {
      deputize     =    new    MdseDeputize (arg.deputize);
      merchandise     =    new    Merchandise (arg.merchandise);
      iInventory  =    arg.iInventory;
   }

   public    void    encode (com.ibm.asn1.ASN1Encoder enc)
      throws com.ibm.asn1.ASN1Exception
   {
      int    seq_nr    =    enc.encodeSequence ();
      deputize.encode    (enc);
      merchandise.encode    (enc);
      enc.encodeInteger    (iInventory);
      enc.endOf    (seq_nr);
   }

   public    void    decode (com.ibm.asn1.ASN1Decoder dec)
      throws com.ibm.asn1.ASN1Exception
   {
      // Decodes into the nested instances the object already holds, in encode's order; no tags are
      // needed because no field is optional.
      int    seq_nr    =    dec.decodeSequence ();
      deputize.decode    (dec);
      merchandise.decode    (dec);
      iInventory  =    dec.decodeInteger ();
      dec.endOf    (seq_nr);
   }

   /**
    * iInventory must be non-null here, since it is printed through toString; the nested values
    * print at indent + 2, and iInventory ends the field list without a comma.
    */
   public    void    print (java.io.PrintStream os, int indent)
   {
      os.println ("{ -- SEQUENCE --");
      for (int ii = 0; ii < indent + 2; ii++)
         os.print (' ');
      os.print ("deputize = ");
      deputize.print    (os, indent + 2);
      os.println (',');
      for (int ii = 0; ii < indent + 2; ii++)
         os.print (' ');
      os.print ("merchandise = ");
      merchandise.print    (os, indent + 2);
      os.println (',');
      for (int ii = 0; ii < indent + 2; ii++)
         os.print (' ');
      os.print ("iInventory = ");
      os.print (iInventory.toString ());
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
      java.io.ByteArrayOutputStream    baos    =    new java.io.ByteArrayOutputStream ();
      java.io.PrintStream              ps      =    new java.io.PrintStream (baos);
      print (ps);
      ps.close ();
      return    baos.toString ();
   }
}
