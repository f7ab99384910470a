/*
 * Holds the query condition for the agency brand-and-spec supply report, carried as an ASN.1
 * SEQUENCE. iMdse, iVendee and lstSpec are always written first, untagged and in that order.
 * piQuantity and pLimit follow only when non-null, under implicit tags [0] and [1], and decode
 * uses those tags to detect them. The three required fields must be set before encode or print,
 * while the optional ones may stay null to mean no quantity filter or no row limit.
 */
package com.eltezo.asn.report;

import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.common.XDBRowLimit;
import com.eltezo.asn.common.XIntervalInt32;
import com.eltezo.asn.merchandise.MdseSpecValuesList;

/**
 * 代理商品品牌以及规格参数供货量统计表查询条件
 */
public
class    DeputizeMarqueInventoryReportCondition
   implements    ASN1Type
{
   //需要填充，商品ID
   public    java.math.BigInteger    iMdse;
   //需要填充，供货商ID
   public    java.math.BigInteger    iVendee;
   //需要填充，商品规格参数列表信息
   public    MdseSpecValuesList	lstSpec	=	new	MdseSpecValuesList	();
   //可选，供货数目
   public    XIntervalInt32	piQuantity	=	null;

   //数据行限制
   public	XDBRowLimit	pLimit	=	null;

   public    DeputizeMarqueInventoryReportCondition ()
   {
   }

   /**
    * Shares the immutable BigInteger ids and rebuilds lstSpec through its copy constructor. Each
    * optional field is copied only when arg has one and stays null otherwise.
    */
   public    DeputizeMarqueInventoryReportCondition (DeputizeMarqueInventoryReportCondition arg)
   {
      iMdse = arg.iMdse;
      iVendee = arg.iVendee;
      lstSpec     =    new    MdseSpecValuesList (arg.lstSpec);
      if (arg.piQuantity != null)
      {
         piQuantity    =    new    XIntervalInt32 (arg.piQuantity);
      }
      if (arg.pLimit != null)
      {
         pLimit     =    new    XDBRowLimit (arg.pLimit);
      }
   }

   public    void    encode (com.ibm.asn1.ASN1Encoder enc)
      throws com.ibm.asn1.ASN1Exception
   {
      int    seq_nr    =    enc.encodeSequence ();
      enc.encodeInteger    (iMdse);
      enc.encodeInteger(iVendee);
      lstSpec.encode    (enc);
      // The tag numbers here start again at 0 within this SEQUENCE and must match the ones decode
      // checks.
      if (piQuantity != null)
      {
         enc.nextIsImplicit (com.ibm.asn1.ASN1Encoder.makeTag (2, 0));
         piQuantity.encode    (enc);
      }
      if (pLimit != null)
      {
         enc.nextIsImplicit (com.ibm.asn1.ASN1Encoder.makeTag (2, 1));
         pLimit.encode    (enc);
      }
      enc.endOf    (seq_nr);
   }

   public    void    decode (com.ibm.asn1.ASN1Decoder dec)
      throws com.ibm.asn1.ASN1Exception
   {
      int    seq_nr    =    dec.decodeSequence ();
      iMdse    =    dec.decodeInteger ();
      iVendee = dec.decodeInteger();
      lstSpec.decode    (dec);
      // Each optional field is read only when nextIsOptional returns false for its tag; an absent
      // field keeps its current value, which is null on a new object.
      if (!dec.nextIsOptional (com.ibm.asn1.ASN1Decoder.makeTag (2, (short)0)))
      {
         piQuantity    =    new    XIntervalInt32	();
         dec.nextIsImplicit (com.ibm.asn1.ASN1Decoder.makeTag (2, (short)0));
         piQuantity.decode (dec);
      }
      if (!dec.nextIsOptional (com.ibm.asn1.ASN1Decoder.makeTag (2, (short)1)))
      {
         pLimit    =    new    XDBRowLimit	();
         dec.nextIsImplicit (com.ibm.asn1.ASN1Decoder.makeTag (2, (short)1));
         pLimit.decode (dec);
      }
      dec.endOf    (seq_nr);
   }

   public    void    print (java.io.PrintStream os, int indent)
   {
      os.println ("{ -- SEQUENCE --");
      for (int ii = 0; ii < indent + 2; ii++)
         os.print (' ');
      os.print ("iMdse = ");
      os.print (iMdse.toString ());
      os.println (',');
      for (int ii = 0; ii < indent + 2; ii++)
         os.print (' ');
      os.print ("iVendee = ");
      os.print (iVendee.toString ());
      os.println (',');
      for (int ii = 0; ii < indent + 2; ii++)
         os.print (' ');
      os.print ("lstSpec = ");
      lstSpec.print(os, indent + 2   );
      os.println (',');
      // The optional fields print only when set; pLimit comes last, so its line has no comma.
      if (piQuantity != null)
      {
         for (int ii = 0; ii < indent + 2; ii++)
            os.print (' ');
         os.print ("piQuantity = ");
         piQuantity.print    (os, indent + 2);
         os.println (',');
      }
      if (pLimit != null)
      {
         for (int ii = 0; ii < indent + 2; ii++)
            os.print (' ');
         os.print ("pLimit = ");
         pLimit.print    (os, indent + 2);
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
      // Prints at indent 0 into a byte buffer, which close flushes before it is converted with the
      // platform default charset.
      java.io.ByteArrayOutputStream    baos    =    new java.io.ByteArrayOutputStream ();
      java.io.PrintStream              ps      =    new java.io.PrintStream (baos);
      print (ps);
      ps.close ();
      return    baos.toString ();
   }
}
