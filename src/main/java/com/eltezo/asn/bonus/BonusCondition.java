/*
 * Holds four optional components in an ASN.1 SEQUENCE, each under its own implicit tag from [0] to
 * [3]: a user integer, an XIntervalInt64, an XDBRowLimit and an XDBOrderList. A null field means
 * that component is absent. encode writes only the non-null fields in tag order, decode probes
 * each tag in that same order and creates only the components it finds, and print lists only the
 * non-null fields. With every field null, the encoding is an empty SEQUENCE and print shows just
 * the braces.
 */
package com.eltezo.asn.bonus;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.common.XDBOrderList;
import com.eltezo.asn.common.XDBRowLimit;
import com.eltezo.asn.common.XIntervalInt64;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

public class BonusCondition
   implements ASN1Type
{
   public BigInteger piUser;
   public XIntervalInt64 piBonus;
   public XDBRowLimit pLimit;
   public XDBOrderList plstOrder;
   public BonusCondition ()
   {
      this.piUser = null;
      this.piBonus = null;
      this.pLimit = null;
      this.plstOrder = null;
   }
   
   /**
    * piUser is shared rather than copied, and because BigInteger is immutable, neither object can
    * change it under the other; the other three components are copied deeply.
    */
   public BonusCondition (BonusCondition arg)
   {
   if (arg.piUser != null)
         this.piUser = arg.piUser;
   else
      this.piUser = null;
   if (arg.piBonus != null)
         this.piBonus = new XIntervalInt64 (arg.piBonus);
   else
      this.piBonus = null;
   if (arg.pLimit != null)
         this.pLimit = new XDBRowLimit (arg.pLimit);
   else
      this.pLimit = null;
   if (arg.plstOrder != null)
         this.plstOrder = new XDBOrderList (arg.plstOrder);
   else
      this.plstOrder = null;
   }
   
   public void encode (ASN1Encoder enc)
         throws com.ibm.asn1.ASN1Exception
   {
      int seq_nr = enc.encodeSequence ();
   if (this.piUser != null)
         {
            // Implicit tag [0] replaces the INTEGER's universal tag, and the distinct tags [0] to
            // [3] are what let decode tell which optional components are present.
            enc.nextIsImplicit (enc.makeTag (2, 0));
            enc.encodeInteger (this.piUser);
         }
   if (this.piBonus != null)
         {
            enc.nextIsImplicit (enc.makeTag (2, 1));
            this.piBonus.encode (enc);
         }
   if (this.pLimit != null)
         {
            enc.nextIsImplicit (enc.makeTag (2, 2));
            this.pLimit.encode (enc);
         }
   if (this.plstOrder != null)
         {
            enc.nextIsImplicit (enc.makeTag (2, 3));
            this.plstOrder.encode (enc);
         }
      enc.endOf (seq_nr);
   }
   
   public void decode (ASN1Decoder dec)
         throws com.ibm.asn1.ASN1Exception
   {
      int seq_nr = dec.decodeSequence ();
   // Each optional component is probed in tag order; if the next element carries a different tag,
   // the field is skipped and keeps its earlier value. For example, an encoding that holds only
   // [2] skips piUser and piBonus, fills pLimit, then skips plstOrder.
   if (!dec.nextIsOptional (dec.makeTag (2, 0)))
         {
            dec.nextIsImplicit (dec.makeTag (2, 0));
            // decodeInteger returns a BigInteger, so values outside the long range are kept
            // intact.
            this.piUser = dec.decodeInteger ();
         }
   if (!dec.nextIsOptional (dec.makeTag (2, 1)))
         {
            this.piBonus = new XIntervalInt64 ();
            dec.nextIsImplicit (dec.makeTag (2, 1));
            this.piBonus.decode (dec);
         }
   if (!dec.nextIsOptional (dec.makeTag (2, 2)))
         {
            this.pLimit = new XDBRowLimit ();
            dec.nextIsImplicit (dec.makeTag (2, 2));
            this.pLimit.decode (dec);
         }
   if (!dec.nextIsOptional (dec.makeTag (2, 3)))
         {
            this.plstOrder = new XDBOrderList ();
            dec.nextIsImplicit (dec.makeTag (2, 3));
            this.plstOrder.decode (dec);
         }
      dec.endOf (seq_nr);
   }
   
   public void print (java.io.PrintStream os, int indent)
   {
      // Each present field gets a line at indent+2 ending in a comma, except plstOrder, which ends
      // with a plain newline.
      os.println ("{ -- SEQUENCE --");
      int ii;
   if (this.piUser != null)
         {
            for (ii = 0; ii < (indent+2); ii++)
               os.print (' ');
            os.print ("piUser = ");
            // piUser is printed in decimal through BigInteger.toString.
            os.print (this.piUser.toString ());
            os.println (',');
         }
   if (this.piBonus != null)
         {
            for (ii = 0; ii < (indent+2); ii++)
               os.print (' ');
            os.print ("piBonus = ");
            this.piBonus.print (os, (indent + 2));
            os.println (',');
         }
   if (this.pLimit != null)
         {
            for (ii = 0; ii < (indent+2); ii++)
               os.print (' ');
            os.print ("pLimit = ");
            this.pLimit.print (os, (indent + 2));
            os.println (',');
         }
   if (this.plstOrder != null)
         {
            for (ii = 0; ii < (indent+2); ii++)
               os.print (' ');
            os.print ("plstOrder = ");
            this.plstOrder.print (os, (indent + 2));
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
