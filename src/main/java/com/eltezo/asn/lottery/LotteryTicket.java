/*
 * Carries one ticket record and converts it to and from an ASN.1 SEQUENCE whose elements follow
 * the field order. header, iUser, iCTime and strReason are always written without tags. The ten
 * fields between iCTime and strReason are written only when non-null, each under an implicit tag
 * makeTag(2, n) with n from 0 to 9. decode mirrors encode step for step, and print renders the
 * record as indented text, passing byte strings to Hex.toString.
 */
package com.eltezo.asn.lottery;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.ibm.util.Hex;
import com.eltezo.asn.common.XDate;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

public class LotteryTicket
  implements ASN1Type
  {
  //  fields
    public LotteryTicketHdr header = new LotteryTicketHdr();
    /**
     * print calls iUser.toString() directly, so iUser must be set before print or toString.
     */
    public BigInteger iUser;
    public XDate iCTime = new XDate();
    /**
     * From here through pstrCode, each field is optional: null means absent, and each maps to one
     * tag number, from 0 for piRTime to 9 for pstrCode.
     */
    public XDate piRTime = null;
    public XDate piTime = null;
    public BigInteger piLevel = null;
    public byte[] pstrContact = null;
    public byte[] pstrMobile = null;
    public byte[] pstrLocation = null;
    public XDate piDTime = null;
    public BigInteger piEmployee = null;
    public byte[] pstrCompany = null;
    public byte[] pstrCode = null;
    public byte[] strReason;
  
  //  constructor
    public LotteryTicket()
    {
    }
    //  copy constructor
    public LotteryTicket(LotteryTicket arg)
    {
      // Nested objects are rebuilt through their own copy constructors and byte arrays are
      // duplicated with System.arraycopy, so changing the copy's bytes leaves arg unchanged;
      // BigInteger values are shared because they cannot change.
      header = new LotteryTicketHdr(arg.header);
      iUser = arg.iUser;
      iCTime = new XDate(arg.iCTime);
      if (arg.piRTime != null)
        piRTime = new XDate(arg.piRTime);
      if (arg.piTime != null)
        piTime = new XDate(arg.piTime);
      if (arg.piLevel != null)
        piLevel = arg.piLevel;
      if (arg.pstrContact != null)
      {
        pstrContact = new byte[arg.pstrContact.length];
        System.arraycopy(arg.pstrContact,0,pstrContact,0,arg.pstrContact.length);
      }
      if (arg.pstrMobile != null)
      {
        pstrMobile = new byte[arg.pstrMobile.length];
        System.arraycopy(arg.pstrMobile,0,pstrMobile,0,arg.pstrMobile.length);
      }
      if (arg.pstrLocation != null)
      {
        pstrLocation = new byte[arg.pstrLocation.length];
        System.arraycopy(arg.pstrLocation,0,pstrLocation,0,arg.pstrLocation.length);
      }
      if (arg.piDTime != null)
        piDTime = new XDate(arg.piDTime);
      if (arg.piEmployee != null)
        piEmployee = arg.piEmployee;
      if (arg.pstrCompany != null)
      {
        pstrCompany = new byte[arg.pstrCompany.length];
        System.arraycopy(arg.pstrCompany,0,pstrCompany,0,arg.pstrCompany.length);
      }
      if (arg.pstrCode != null)
      {
        pstrCode = new byte[arg.pstrCode.length];
        System.arraycopy(arg.pstrCode,0,pstrCode,0,arg.pstrCode.length);
      }
      // strReason is copied with no null check, unlike the optional arrays above, so arg must have
      // it set or reading its length throws NullPointerException.
      strReason = new byte[arg.strReason.length];
      System.arraycopy(arg.strReason,0,strReason,0,arg.strReason.length);
    }
  //  ASN1Codable
    public void encode(ASN1Encoder enc) throws ASN1Exception
    {
      int seq_nr = enc.encodeSequence();
      
      // The three leading elements carry no tags, so their order here and in decode must match
      // exactly.
      header.encode(enc);
      
      enc.encodeInteger(iUser);
      
      iCTime.encode(enc);
      
      // Each optional element is written only when non-null; the tag numbers 0 to 9 must match
      // decode's, and reordering one side alone makes the decoder misread present elements.
      if (piRTime != null)
      {
        enc.nextIsImplicit(ASN1Encoder.makeTag(2, 0));
        piRTime.encode(enc);
      }
      
      if (piTime != null)
      {
        enc.nextIsImplicit(ASN1Encoder.makeTag(2, 1));
        piTime.encode(enc);
      }
      
      if (piLevel != null)
      {
        enc.nextIsImplicit(ASN1Encoder.makeTag(2, 2));
        enc.encodeInteger(piLevel);
      }
      
      if (pstrContact != null)
      {
        enc.nextIsImplicit(ASN1Encoder.makeTag(2, 3));
        enc.encodeOctetString(pstrContact);
      }
      
      if (pstrMobile != null)
      {
        enc.nextIsImplicit(ASN1Encoder.makeTag(2, 4));
        enc.encodeOctetString(pstrMobile);
      }
      
      if (pstrLocation != null)
      {
        enc.nextIsImplicit(ASN1Encoder.makeTag(2, 5));
        enc.encodeOctetString(pstrLocation);
      }
      
      if (piDTime != null)
      {
        enc.nextIsImplicit(ASN1Encoder.makeTag(2, 6));
        piDTime.encode(enc);
      }
      
      if (piEmployee != null)
      {
        enc.nextIsImplicit(ASN1Encoder.makeTag(2, 7));
        enc.encodeInteger(piEmployee);
      }
      
      if (pstrCompany != null)
      {
        enc.nextIsImplicit(ASN1Encoder.makeTag(2, 8));
        enc.encodeOctetString(pstrCompany);
      }
      
      if (pstrCode != null)
      {
        enc.nextIsImplicit(ASN1Encoder.makeTag(2, 9));
        enc.encodeOctetString(pstrCode);
      }
      
      // strReason is written last with no implicit tag, after all optional elements, and decode
      // reads it unconditionally in that position.
      enc.encodeOctetString(strReason);
      
      enc.endOf(seq_nr);
    }
    public void decode(ASN1Decoder dec) throws ASN1Exception
    {
      int seq_nr = dec.decodeSequence();
      
      // header and iCTime decode into the instances already held, while each optional XDate is
      // created only once its element is found.
      header.decode(dec);
      
      iUser = dec.decodeInteger();
      
      iCTime.decode(dec);
      
      // A false result from nextIsOptional means the tagged element is present; otherwise the
      // field keeps its prior value, which is null only on a freshly constructed ticket.
      if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 0)))
      {
        piRTime = new XDate();
        dec.nextIsImplicit(ASN1Decoder.makeTag(2, 0));
        piRTime.decode(dec);
      }
      
      if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 1)))
      {
        piTime = new XDate();
        dec.nextIsImplicit(ASN1Decoder.makeTag(2, 1));
        piTime.decode(dec);
      }
      
      if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 2)))
      {
        dec.nextIsImplicit(ASN1Decoder.makeTag(2, 2));
        piLevel = dec.decodeInteger();
      }
      
      if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 3)))
      {
        dec.nextIsImplicit(ASN1Decoder.makeTag(2, 3));
        pstrContact = dec.decodeOctetString();
      }
      
      if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 4)))
      {
        dec.nextIsImplicit(ASN1Decoder.makeTag(2, 4));
        pstrMobile = dec.decodeOctetString();
      }
      
      if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 5)))
      {
        dec.nextIsImplicit(ASN1Decoder.makeTag(2, 5));
        pstrLocation = dec.decodeOctetString();
      }
      
      if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 6)))
      {
        piDTime = new XDate();
        dec.nextIsImplicit(ASN1Decoder.makeTag(2, 6));
        piDTime.decode(dec);
      }
      
      if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 7)))
      {
        dec.nextIsImplicit(ASN1Decoder.makeTag(2, 7));
        piEmployee = dec.decodeInteger();
      }
      
      if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 8)))
      {
        dec.nextIsImplicit(ASN1Decoder.makeTag(2, 8));
        pstrCompany = dec.decodeOctetString();
      }
      
      if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 9)))
      {
        dec.nextIsImplicit(ASN1Decoder.makeTag(2, 9));
        pstrCode = dec.decodeOctetString();
      }
      
      // The input must end with this octet string, which is read with no tag check after the
      // optional elements.
      strReason = dec.decodeOctetString();
      
      dec.endOf(seq_nr);
    }
  //  Printable
    public void print(PrintStream os, int indent)
    {
      // Mandatory fields are always printed and optional ones only when non-null, each on its own
      // line at indent+2 ending with a comma; strReason, always last, ends with a plain newline.
      os.println("{ -- SEQUENCE --");
      
      int ii;
      
      for (ii=0; ii<indent+2; ii++) os.print(' ');
      os.print("header = ");
      header.print(os,indent+2);
      os.println(',');
      
      for (ii=0; ii<indent+2; ii++) os.print(' ');
      os.print("iUser = ");
      os.print(iUser.toString());
      os.println(',');
      
      for (ii=0; ii<indent+2; ii++) os.print(' ');
      os.print("iCTime = ");
      iCTime.print(os,indent+2);
      os.println(',');
      
      if (piRTime != null)
      {
        for (ii=0; ii<indent+2; ii++) os.print(' ');
        os.print("piRTime = ");
        piRTime.print(os,indent+2);
        os.println(',');
      }
      
      if (piTime != null)
      {
        for (ii=0; ii<indent+2; ii++) os.print(' ');
        os.print("piTime = ");
        piTime.print(os,indent+2);
        os.println(',');
      }
      
      if (piLevel != null)
      {
        for (ii=0; ii<indent+2; ii++) os.print(' ');
        os.print("piLevel = ");
        os.print(piLevel.toString());
        os.println(',');
      }
      
      if (pstrContact != null)
      {
        for (ii=0; ii<indent+2; ii++) os.print(' ');
        os.print("pstrContact = ");
        // Byte-string fields are passed to Hex.toString rather than printed as characters.
        os.print(Hex.toString(pstrContact));
        os.println(',');
      }
      
      if (pstrMobile != null)
      {
        for (ii=0; ii<indent+2; ii++) os.print(' ');
        os.print("pstrMobile = ");
        os.print(Hex.toString(pstrMobile));
        os.println(',');
      }
      
      if (pstrLocation != null)
      {
        for (ii=0; ii<indent+2; ii++) os.print(' ');
        os.print("pstrLocation = ");
        os.print(Hex.toString(pstrLocation));
        os.println(',');
      }
      
      if (piDTime != null)
      {
        for (ii=0; ii<indent+2; ii++) os.print(' ');
        os.print("piDTime = ");
        piDTime.print(os,indent+2);
        os.println(',');
      }
      
      if (piEmployee != null)
      {
        for (ii=0; ii<indent+2; ii++) os.print(' ');
        os.print("piEmployee = ");
        os.print(piEmployee.toString());
        os.println(',');
      }
      
      if (pstrCompany != null)
      {
        for (ii=0; ii<indent+2; ii++) os.print(' ');
        os.print("pstrCompany = ");
        os.print(Hex.toString(pstrCompany));
        os.println(',');
      }
      
      if (pstrCode != null)
      {
        for (ii=0; ii<indent+2; ii++) os.print(' ');
        os.print("pstrCode = ");
        os.print(Hex.toString(pstrCode));
        os.println(',');
      }
      
      for (ii=0; ii<indent+2; ii++) os.print(' ');
      os.print("strReason = ");
      os.print(Hex.toString(strReason));
      os.println();
      
      // The closing brace has no line end, so an enclosing print can add its comma or newline.
      for (ii=0; ii<indent; ii++) os.print(' ');
      os.print('}');
    }
    public void print(PrintStream os)
    {
      print(os,0);
    }
  //  Object
    public String toString()
    {
      // toString renders at indent 0 into a byte buffer; closing the stream flushes it, and the
      // bytes become a String in the platform default charset.
      ByteArrayOutputStream baos = new ByteArrayOutputStream();
      PrintStream ps = new PrintStream(baos);
      
      print(ps);
      
      ps.close();
      
      return baos.toString();
    }
  }
