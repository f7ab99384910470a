/*
 * Packs three mandatory values (a user bonus, a chain user number and a chain bonus) into an ASN.1
 * SEQUENCE. There are no tags and no optional parts, so encode and decode must keep exactly this
 * order.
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

public class BonusSimulate
implements ASN1Type
{
   /**
    * The two XInt64 fields start allocated so decode can fill them in place. iChainUser starts
    * null, and print calls toString on it, so it has to be set first.
    */
   public XInt64 iUserBonus = new XInt64();
   public BigInteger iChainUser;
   public XInt64 iChainBonus = new XInt64();
   
   public BonusSimulate()
   {
   }
   
   /**
    * arg's two XInt64 fields must be non-null, since they are rebuilt through XInt64's copy
    * constructor. The immutable BigInteger is shared.
    */
   public BonusSimulate (BonusSimulate arg)
   {
      this.iUserBonus = new XInt64(arg.iUserBonus);
      this.iChainUser = arg.iChainUser;
      this.iChainBonus = new XInt64(arg.iChainBonus);
   }
   
   public void encode (ASN1Encoder enc) throws ASN1Exception
   {
                 int seq_nr = enc.encodeSequence();
                 this.iUserBonus.encode (enc);
                 enc.encodeInteger(this.iChainUser);
                 this.iChainBonus.encode (enc);
                 enc.endOf (seq_nr);
   }
   
   public void decode (ASN1Decoder dec) throws ASN1Exception
   {
                 int seq_nr = dec.decodeSequence();
                 this.iUserBonus.decode (dec);
                 this.iChainUser = dec.decodeInteger();
                 this.iChainBonus.decode (dec);
                 dec.endOf (seq_nr);
   }
   
   public void print (PrintStream os, int indent)
   {
      // Fields print in encoding order, each on its own line at indent+2, with a comma after every
      // one but the last.
      os.println ("{ -- SEQUENCE --");
      {int ii; for (ii=0; ii<indent+2; ii++) os.print (' '); os.print ("iUserBonus = "); this.iUserBonus.print (os, indent+2); os.println (',');}
      {int ii; for (ii=0; ii<indent+2; ii++) os.print (' '); os.print ("iChainUser = "); os.print (this.iChainUser.toString()); os.println (',');}
      {int ii; for (ii=0; ii<indent+2; ii++) os.print (' '); os.print ("iChainBonus = "); this.iChainBonus.print (os, indent+2); os.println ();}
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
