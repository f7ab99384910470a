/*
 * Encodes and decodes an ASN.1 SEQUENCE of two required components, a BonusHdr followed by an
 * XInt64 value, and encode and decode must keep that order. Both fields are created empty up front
 * so decode fills them in place, and print renders them as an indented block that toString
 * captures as a string.
 */
package com.eltezo.asn.bonus;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.common.XInt64;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

public class Bonus
   implements ASN1Type
{
   public BonusHdr header;
   public XInt64 iBonus;
   public Bonus ()
   {
      this.header = new BonusHdr ();
      this.iBonus = new XInt64 ();
   }
   
   /**
    * Deep copy through each component's copy constructor; arg must not be null.
    */
   public Bonus (Bonus arg)
   {
      this.header = new BonusHdr (arg.header);
      this.iBonus = new XInt64 (arg.iBonus);
   }
   
   public void encode (ASN1Encoder enc)
         throws com.ibm.asn1.ASN1Exception
   {
      int seq_nr = enc.encodeSequence ();
      this.header.encode (enc);
      this.iBonus.encode (enc);
      enc.endOf (seq_nr);
   }
   
   public void decode (ASN1Decoder dec)
         throws com.ibm.asn1.ASN1Exception
   {
      int seq_nr = dec.decodeSequence ();
      this.header.decode (dec);
      this.iBonus.decode (dec);
      dec.endOf (seq_nr);
   }
   
   public void print (java.io.PrintStream os, int indent)
   {
      // Nested components are given indent+2 so their own closing braces line up under their field
      // names; only the last field ends without a comma.
      os.println ("{ -- SEQUENCE --");
      int ii;
      for (ii = 0; ii < (indent+2); ii++)
         os.print (' ');
      os.print ("header = ");
      this.header.print (os, (indent + 2));
      os.println (',');
      for (ii = 0; ii < (indent+2); ii++)
         os.print (' ');
      os.print ("iBonus = ");
      this.iBonus.print (os, (indent + 2));
      os.println ();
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
