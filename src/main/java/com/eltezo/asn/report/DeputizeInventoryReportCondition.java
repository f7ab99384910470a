/*
 * Carries the filters, row limit and sort order for an agency inventory report query as an ASN.1
 * SEQUENCE in which every field may be absent. A null field means that part is not given: encode
 * skips it, decode leaves it unset, and print omits its line. Each present field is written under
 * its own implicit tag, [0] to [4] in declaration order, so decode can tell which optional fields
 * arrived. The tag numbers and field order in encode and decode must stay paired.
 */
package com.eltezo.asn.report;

import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.common.XDBOrderList;
import com.eltezo.asn.common.XDBRowLimit;
import com.eltezo.asn.common.XIntervalInt32;

/**
 * 代理物品库存对照表查询条件
 */
public
class    DeputizeInventoryReportCondition
   implements    ASN1Type
{
   //供货商ID
   public    java.math.BigInteger    piVendee	=	null;
   //库存 
   public    XIntervalInt32	piInventory	=	null;
   public    XIntervalInt32	piDeposit	=	null;
   //数据行限制
   public	XDBRowLimit	pLimit	=	null;
   //排序字段
   public	XDBOrderList	plstOrder	=	null;

   public    DeputizeInventoryReportCondition ()
   {
   }

   /**
    * Copies arg field by field. The immutable BigInteger piVendee is shared, while each other
    * non-null field is rebuilt through its own copy constructor; fields that are null in arg stay
    * null.
    */
   public    DeputizeInventoryReportCondition (DeputizeInventoryReportCondition arg)
   {
      if (arg.piVendee != null)
      {
         piVendee    =    arg.piVendee;
      }
      if (arg.piInventory != null)
      {
         piInventory    =    new    XIntervalInt32 (arg.piInventory);
      }
      if (arg.piDeposit != null)
      {
         piDeposit     =    new    XIntervalInt32 (arg.piDeposit);
      }
      if (arg.pLimit != null)
      {
         pLimit     =    new    XDBRowLimit (arg.pLimit);
      }
      if (arg.plstOrder != null)
      {
         plstOrder     =    new    XDBOrderList (arg.plstOrder);
      }
   }

   public    void    encode (com.ibm.asn1.ASN1Encoder enc)
      throws com.ibm.asn1.ASN1Exception
   {
      // The handle from encodeSequence must be passed to endOf after the last field so the encoder
      // can close the SEQUENCE.
      int    seq_nr    =    enc.encodeSequence ();
      if (piVendee != null)
      {
         // nextIsImplicit tags only the next value written, so it must come directly before the
         // write it applies to.
         enc.nextIsImplicit (com.ibm.asn1.ASN1Encoder.makeTag (2, 0));
         enc.encodeInteger    (piVendee);
      }
      if (piInventory != null)
      {
         enc.nextIsImplicit (com.ibm.asn1.ASN1Encoder.makeTag (2, 1));
         piInventory.encode    (enc);
      }
      if (piDeposit != null)
      {
         enc.nextIsImplicit (com.ibm.asn1.ASN1Encoder.makeTag (2, 2));
         piDeposit.encode    (enc);
      }
      if (pLimit != null)
      {
         enc.nextIsImplicit (com.ibm.asn1.ASN1Encoder.makeTag (2, 3));
         pLimit.encode    (enc);
      }
      if (plstOrder != null)
      {
         enc.nextIsImplicit (com.ibm.asn1.ASN1Encoder.makeTag (2, 4));
         plstOrder.encode    (enc);
      }
      enc.endOf    (seq_nr);
   }

   public    void    decode (com.ibm.asn1.ASN1Decoder dec)
      throws com.ibm.asn1.ASN1Exception
   {
      // Fields are checked in the order they were encoded. Each one is read only when
      // nextIsOptional returns false for its tag; otherwise the field is left as it was, which is
      // null on a new object.
      int    seq_nr    =    dec.decodeSequence ();
      if (!dec.nextIsOptional (com.ibm.asn1.ASN1Decoder.makeTag (2, (short)0)))
      {
         dec.nextIsImplicit (com.ibm.asn1.ASN1Decoder.makeTag (2, (short)0));
         piVendee = dec.decodeInteger ();
      }
      if (!dec.nextIsOptional (com.ibm.asn1.ASN1Decoder.makeTag (2, (short)1)))
      {
         // The new instance replaces any value already held and is filled by its own decode once
         // the tag is set.
         piInventory    =    new    XIntervalInt32	();
         dec.nextIsImplicit (com.ibm.asn1.ASN1Decoder.makeTag (2, (short)1));
         piInventory.decode (dec);
      }
      if (!dec.nextIsOptional (com.ibm.asn1.ASN1Decoder.makeTag (2, (short)2)))
      {
         piDeposit    =    new    XIntervalInt32	();
         dec.nextIsImplicit (com.ibm.asn1.ASN1Decoder.makeTag (2, (short)2));
         piDeposit.decode (dec);
      }
      if (!dec.nextIsOptional (com.ibm.asn1.ASN1Decoder.makeTag (2, (short)3)))
      {
         pLimit    =    new    XDBRowLimit	();
         dec.nextIsImplicit (com.ibm.asn1.ASN1Decoder.makeTag (2, (short)3));
         pLimit.decode (dec);
      }
      if (!dec.nextIsOptional (com.ibm.asn1.ASN1Decoder.makeTag (2, (short)4)))
      {
         plstOrder    =    new    XDBOrderList	();
         dec.nextIsImplicit (com.ibm.asn1.ASN1Decoder.makeTag (2, (short)4));
         plstOrder.decode (dec);
      }
      dec.endOf    (seq_nr);
   }

   /**
    * Prints only non-null fields, one per line at indent + 2, with nested values printed at that
    * depth, then closes with } at the caller's indent and no trailing newline. With only piVendee
    * = 7 at indent 0, the output is the header, "  piVendee = 7," and "}".
    */
   public    void    print (java.io.PrintStream os, int indent)
   {
      os.println ("{ -- SEQUENCE --");
      if (piVendee != null)
      {
         for (int ii = 0; ii < indent + 2; ii++)
            os.print (' ');
         os.print ("piVendee = ");
         os.print (piVendee.toString ());
         os.println (',');
      }
      if (piInventory != null)
      {
         for (int ii = 0; ii < indent + 2; ii++)
            os.print (' ');
         os.print ("piInventory = ");
         piInventory.print    (os, indent + 2);
         os.println (',');
      }
      if (piDeposit != null)
      {
         for (int ii = 0; ii < indent + 2; ii++)
            os.print (' ');
         os.print ("piDeposit = ");
         piDeposit.print    (os, indent + 2);
         os.println (',');
      }
      if (pLimit != null)
      {
         for (int ii = 0; ii < indent + 2; ii++)
            os.print (' ');
         os.print ("pLimit = ");
         pLimit.print    (os, indent + 2);
         os.println (',');
      }
      if (plstOrder != null)
      {
         for (int ii = 0; ii < indent + 2; ii++)
            os.print (' ');
         os.print ("plstOrder = ");
         plstOrder.print    (os, indent + 2);
         // plstOrder is printed last, so it ends its line without a comma.
         os.println ();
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
      // Renders print at indent 0 into memory; close flushes the stream before the bytes become a
      // String in the platform default charset.
      java.io.ByteArrayOutputStream    baos    =    new java.io.ByteArrayOutputStream ();
      java.io.PrintStream              ps      =    new java.io.PrintStream (baos);
      print (ps);
      ps.close ();
      return    baos.toString ();
   }
}
