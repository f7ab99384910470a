/*
 * Encodes a bonus transaction entry as an ASN.1 SEQUENCE: a mandatory transfer number, then an
 * optional receiver number and an optional bonus amount. The optional parts carry implicit tags 0
 * and 1. They are written only when non-null and read back only when present, so a decoded object
 * can have either, both or neither set.
 */
package com.eltezo.asn.bonus;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.common.XInt64;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

public class BonusTransaction
implements ASN1Type
{
   public BigInteger iTransfer;
   public BigInteger piReceiver = null;
   public XInt64 piBonus = null;
   
   public BonusTransaction()
   {
   }
   
   /**
    * iTransfer and piReceiver are immutable BigIntegers and are shared; piBonus gets its own
    * XInt64 copy.
    */
   public BonusTransaction (BonusTransaction arg)
   {
      this.iTransfer = arg.iTransfer;
      if (arg.piReceiver != null)
      {
         this.piReceiver = arg.piReceiver;
      }
      if (arg.piBonus != null)
      {
         this.piBonus = new XInt64(arg.piBonus);
      }
   }
   
   public void encode (ASN1Encoder enc) throws ASN1Exception
   {
                                                int seq_nr = enc.encodeSequence();
                                                // iTransfer is untagged and always comes first, so
                                                // decode reads it without a tag check. print calls
                                                // toString on it, so it has to be set.
                                                enc.encodeInteger(this.iTransfer);
      if (this.piReceiver != null)              {enc.nextIsImplicit(ASN1Encoder.makeTag(2, 0)); enc.encodeInteger(this.piReceiver);}
      if (this.piBonus != null)                 {enc.nextIsImplicit(ASN1Encoder.makeTag(2, 1)); this.piBonus.encode(enc);}
                                                enc.endOf(seq_nr);
   }
   
   public void decode (ASN1Decoder dec) throws ASN1Exception
   {
                                                int seq_nr = dec.decodeSequence();
                                                this.iTransfer = dec.decodeInteger();
      // The tag test comes before anything is created, so a missing receiver leaves piReceiver
      // null rather than zero. For example, an encoding with only tag 1 yields a null receiver and
      // a decoded bonus.
      if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 0))) {dec.nextIsImplicit(ASN1Decoder.makeTag(2, 0)); this.piReceiver = dec.decodeInteger();}
      if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 1)))  {this.piBonus = new XInt64(); dec.nextIsImplicit(ASN1Decoder.makeTag(2, 1)); this.piBonus.decode(dec);}
                                                dec.endOf(seq_nr);
   }
   
   public void print (PrintStream os, int indent)
   {
      os.println ("{ -- SEQUENCE --");
      {int ii; for (ii=0; ii<indent+2; ii++) os.print (' '); os.print ("iTransfer = "); os.print (this.iTransfer.toString()); os.println (',');}
      // Only piBonus ends with a plain line break instead of a comma, as it is the last component.
      if (this.piReceiver != null)        {int ii; for (ii=0; ii<indent+2; ii++) os.print (' '); os.print ("piReceiver = "); os.print (this.piReceiver.toString()); os.println (',');}
      if (this.piBonus != null)           {int ii; for (ii=0; ii<indent+2; ii++) os.print (' '); os.print ("piBonus = "); this.piBonus.print (os, indent+2); os.println ();}
                                          {int ii; for (ii=0; ii< indent ; ii++) os.print (' '); os.print ('}');}
   }
   
   public void print (PrintStream os)
   {
      this.print (os, 0);
   }
   
   public String toString()
   {
      ByteArrayOutputStream baos = new ByteArrayOutputStream();
      PrintStream ps = new PrintStream (baos);
      this.print (ps);
      ps.close();
      return baos.toString();
   }
}
