/*
 * Maps an ASN.1 SEQUENCE onto public fields: two required components, activity and brand, followed
 * by two optional components carried under implicit tags [0] and [1]. encode writes the components
 * in that fixed order between encodeSequence and endOf, and decode reads them back in the same
 * order, so the two methods must stay aligned. A null optional field means the component is
 * absent: encode skips it, print omits its line, and decode creates it only when the decoder sees
 * its tag next. toString captures the print output as a string.
 */
package com.eltezo.asn.activity;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.brand.MdseBrand;
import com.eltezo.asn.lottery.Lottery;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

public class TradeLotteryActivity
   implements ASN1Type
{
   public TradeActivity activity;
   public MdseBrand brand;
   public ActivityAlgorithm pAlgorithm;
   public Lottery pLottery;
   /**
    * Required components start as fresh empty objects so that decode can fill them in place;
    * optional components start null, which means absent.
    */
   public TradeLotteryActivity ()
   {
      this.activity = new TradeActivity ();
      this.brand = new MdseBrand ();
      this.pAlgorithm = null;
      this.pLottery = null;
   }
   
   /**
    * Deep copy: each component is rebuilt through its own copy constructor, and null optional
    * components stay null; arg itself must not be null.
    */
   public TradeLotteryActivity (TradeLotteryActivity arg)
   {
      this.activity = new TradeActivity (arg.activity);
      this.brand = new MdseBrand (arg.brand);
   if (arg.pAlgorithm != null)
         this.pAlgorithm = new ActivityAlgorithm (arg.pAlgorithm);
   else
      this.pAlgorithm = null;
   if (arg.pLottery != null)
         this.pLottery = new Lottery (arg.pLottery);
   else
      this.pLottery = null;
   }
   
   public void encode (ASN1Encoder enc)
         throws com.ibm.asn1.ASN1Exception
   {
      // seq_nr identifies the open SEQUENCE, and endOf(seq_nr) closes it only after every present
      // component has been written.
      int seq_nr = enc.encodeSequence ();
      this.activity.encode (enc);
      this.brand.encode (enc);
   if (this.pAlgorithm != null)
         {
            // The implicit tag [0] replaces the algorithm's own tag, which lets decode tell it
            // apart from the lottery component when either may be missing.
            enc.nextIsImplicit (enc.makeTag (2, 0));
            this.pAlgorithm.encode (enc);
         }
   if (this.pLottery != null)
         {
            enc.nextIsImplicit (enc.makeTag (2, 1));
            this.pLottery.encode (enc);
         }
      enc.endOf (seq_nr);
   }
   
   public void decode (ASN1Decoder dec)
         throws com.ibm.asn1.ASN1Exception
   {
      int seq_nr = dec.decodeSequence ();
      this.activity.decode (dec);
      this.brand.decode (dec);
   // A false result from nextIsOptional means the next element carries tag [0], so the algorithm
   // is present and is decoded under the same implicit tag it was encoded with; otherwise
   // pAlgorithm keeps its earlier value, which is null on a new object.
   if (!dec.nextIsOptional (dec.makeTag (2, 0)))
         {
            this.pAlgorithm = new ActivityAlgorithm ();
            dec.nextIsImplicit (dec.makeTag (2, 0));
            this.pAlgorithm.decode (dec);
         }
   // The same probe for tag [1] runs only after the [0] check, matching the order encode used.
   if (!dec.nextIsOptional (dec.makeTag (2, 1)))
         {
            this.pLottery = new Lottery ();
            dec.nextIsImplicit (dec.makeTag (2, 1));
            this.pLottery.decode (dec);
         }
      dec.endOf (seq_nr);
   }
   
   public void print (java.io.PrintStream os, int indent)
   {
      // Each component goes on its own line indented by indent+2, and nested values receive
      // indent+2 so their closing braces line up; this object's own brace is indented by indent,
      // with no trailing newline.
      os.println ("{ -- SEQUENCE --");
      int ii;
      for (ii = 0; ii < (indent+2); ii++)
         os.print (' ');
      os.print ("activity = ");
      this.activity.print (os, (indent + 2));
      os.println (',');
      for (ii = 0; ii < (indent+2); ii++)
         os.print (' ');
      os.print ("brand = ");
      this.brand.print (os, (indent + 2));
      os.println (',');
   if (this.pAlgorithm != null)
         {
            for (ii = 0; ii < (indent+2); ii++)
               os.print (' ');
            os.print ("pAlgorithm = ");
            this.pAlgorithm.print (os, (indent + 2));
            os.println (',');
         }
   if (this.pLottery != null)
         {
            for (ii = 0; ii < (indent+2); ii++)
               os.print (' ');
            os.print ("pLottery = ");
            this.pLottery.print (os, (indent + 2));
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
      // print output is gathered in memory and converted with the platform default charset.
      ByteArrayOutputStream baos = new ByteArrayOutputStream ();
      PrintStream ps = new PrintStream (baos);
      this.print (ps);
      ps.close ();
      return baos.toString ();
   }
   
}
