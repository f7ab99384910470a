/*
 * Describes one bonus transfer as an ASN.1 SEQUENCE that nests a BonusTransferHdr. Its components
 * are the header, a user number, an optional payment tunnel, an optional trade number as raw
 * octets, the bonus amount, a creation time and an optional end time. Mandatory parts are untagged
 * and always written; optional ones are written under implicit tags 0, 1 and 2 only when non-null.
 * decode walks the same sequence, so the order of steps in encode and decode has to stay
 * identical.
 */
package com.eltezo.asn.bonus;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.ibm.util.Hex;
import com.eltezo.asn.common.XDate;
import com.eltezo.asn.common.XInt64;
import com.eltezo.asn.payment.TradePaymentTunnel;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

public class BonusTransfer
implements ASN1Type
{
   /**
    * Mandatory nested values start allocated so decode can fill them in place. Optional ones start
    * null, and null means absent.
    */
   public BonusTransferHdr header = new BonusTransferHdr();
   public BigInteger iUser;
   public TradePaymentTunnel piTunnel = null;
   public byte[] pstrTradeNo = null;
   public XInt64 iBonus = new XInt64();
   public XDate iCTime = new XDate();
   public XDate piETime = null;
   
   public BonusTransfer()
   {
   }
   
   /**
    * Deep copy: nested objects go through their copy constructors, and the trade number bytes are
    * copied into a new array, so changing the copy's bytes leaves arg untouched. iUser is an
    * immutable BigInteger and is shared.
    */
   public BonusTransfer (BonusTransfer arg)
   {
      this.header = new BonusTransferHdr(arg.header);
      this.iUser = arg.iUser;
      if (arg.piTunnel != null)
      {
         this.piTunnel = new TradePaymentTunnel(arg.piTunnel);
      }
      if (arg.pstrTradeNo != null)
      {
         this.pstrTradeNo = new byte[arg.pstrTradeNo.length];
         System.arraycopy (arg.pstrTradeNo, 0, this.pstrTradeNo, 0, arg.pstrTradeNo.length);
      }
      this.iBonus = new XInt64(arg.iBonus);
      this.iCTime = new XDate(arg.iCTime);
      if (arg.piETime != null)
      {
         this.piETime = new XDate(arg.piETime);
      }
   }
   
   public void encode (ASN1Encoder enc) throws ASN1Exception
   {
                                                int seq_nr = enc.encodeSequence();
                                                this.header.encode (enc);
                                                enc.encodeInteger(this.iUser);
      // Tag numbers count only the optional components. piTunnel is 0, pstrTradeNo is 1 and
      // piETime is 2, even though mandatory values sit between them.
      if (this.piTunnel != null)                {enc.nextIsImplicit(ASN1Encoder.makeTag(2, 0)); this.piTunnel.encode(enc);}
      if (this.pstrTradeNo != null)             {enc.nextIsImplicit(ASN1Encoder.makeTag(2, 1)); enc.encodeOctetString(this.pstrTradeNo);}
                                                this.iBonus.encode (enc);
                                                this.iCTime.encode (enc);
      if (this.piETime != null)                 {enc.nextIsImplicit(ASN1Encoder.makeTag(2, 2)); this.piETime.encode(enc);}
                                                enc.endOf(seq_nr);
   }
   
   public void decode (ASN1Decoder dec) throws ASN1Exception
   {
                                                int seq_nr = dec.decodeSequence();
                                                this.header.decode (dec);
                                                this.iUser = dec.decodeInteger();
      // For each optional part, nextIsOptional is asked about its tag first. A false result means
      // the part is present and is decoded; otherwise the field keeps its null. The mandatory
      // iBonus and iCTime are decoded unconditionally in between.
      if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 0)))  {this.piTunnel = new TradePaymentTunnel(); dec.nextIsImplicit(ASN1Decoder.makeTag(2, 0)); this.piTunnel.decode(dec);}
      if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 1))) {dec.nextIsImplicit(ASN1Decoder.makeTag(2, 1)); this.pstrTradeNo = dec.decodeOctetString();}
                                                this.iBonus.decode (dec);
                                                this.iCTime.decode (dec);
      if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 2)))  {this.piETime = new XDate(); dec.nextIsImplicit(ASN1Decoder.makeTag(2, 2)); this.piETime.decode(dec);}
                                                dec.endOf(seq_nr);
   }
   
   public void print (PrintStream os, int indent)
   {
      os.println ("{ -- SEQUENCE --");
      {int ii; for (ii=0; ii<indent+2; ii++) os.print (' '); os.print ("header = "); this.header.print (os, indent+2); os.println (',');}
      {int ii; for (ii=0; ii<indent+2; ii++) os.print (' '); os.print ("iUser = "); os.print (this.iUser.toString()); os.println (',');}
      if (this.piTunnel != null)          {int ii; for (ii=0; ii<indent+2; ii++) os.print (' '); os.print ("piTunnel = "); this.piTunnel.print (os, indent+2); os.println (',');}
      // The trade number is raw bytes, so it is shown in hex through Hex.toString rather than as
      // text.
      if (this.pstrTradeNo != null)       {int ii; for (ii=0; ii<indent+2; ii++) os.print (' '); os.print ("pstrTradeNo = "); os.print (Hex.toString (this.pstrTradeNo)); os.println (',');}
      {int ii; for (ii=0; ii<indent+2; ii++) os.print (' '); os.print ("iBonus = "); this.iBonus.print (os, indent+2); os.println (',');}
      {int ii; for (ii=0; ii<indent+2; ii++) os.print (' '); os.print ("iCTime = "); this.iCTime.print (os, indent+2); os.println (',');}
      if (this.piETime != null)           {int ii; for (ii=0; ii<indent+2; ii++) os.print (' '); os.print ("piETime = "); this.piETime.print (os, indent+2); os.println ();}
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
