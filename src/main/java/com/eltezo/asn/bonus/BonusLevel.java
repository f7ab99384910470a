/*
 * Encodes and decodes an ASN.1 SEQUENCE of three required components in fixed order: a
 * BonusLevelHdr, an INTEGER held as a BigInteger, and an OCTET STRING held as a byte array. Only
 * header is created by the no-argument constructor; iBonus and strRemark stay null until they are
 * set or decoded, and the copy constructor and print dereference them.
 */
package com.eltezo.asn.bonus;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Type;
import com.ibm.util.Hex;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

public class BonusLevel
   implements ASN1Type
{
   public BonusLevelHdr header;
   public BigInteger iBonus;
   public byte[] strRemark;
   public BonusLevel ()
   {
      this.header = new BonusLevelHdr ();
   }
   
   /**
    * The header and the remark bytes are copied, so the new object owns its own array, while the
    * immutable iBonus is shared; arg.strRemark must not be null.
    */
   public BonusLevel (BonusLevel arg)
   {
      this.header = new BonusLevelHdr (arg.header);
      this.iBonus = arg.iBonus;
      this.strRemark = new byte[arg.strRemark.length];
      System.arraycopy (arg.strRemark, 0, this.strRemark, 0, arg.strRemark.length);
   }
   
   public void encode (ASN1Encoder enc)
         throws com.ibm.asn1.ASN1Exception
   {
      int seq_nr = enc.encodeSequence ();
      this.header.encode (enc);
      enc.encodeInteger (this.iBonus);
      enc.encodeOctetString (this.strRemark);
      enc.endOf (seq_nr);
   }
   
   public void decode (ASN1Decoder dec)
         throws com.ibm.asn1.ASN1Exception
   {
      int seq_nr = dec.decodeSequence ();
      this.header.decode (dec);
      this.iBonus = dec.decodeInteger ();
      // The decoded byte array replaces strRemark outright, and decode reads the three components
      // in the same order encode wrote them.
      this.strRemark = dec.decodeOctetString ();
      dec.endOf (seq_nr);
   }
   
   public void print (java.io.PrintStream os, int indent)
   {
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
      os.print (this.iBonus.toString ());
      os.println (',');
      for (ii = 0; ii < (indent+2); ii++)
         os.print (' ');
      os.print ("strRemark = ");
      // Remark bytes are printed as hexadecimal through Hex.toString, not as text.
      os.print (Hex.toString (this.strRemark));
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
