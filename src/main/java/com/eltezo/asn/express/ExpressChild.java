/*
 * Holds one child record as an ASN.1 SEQUENCE. The header, brand, bundle, type, status, quantity,
 * creation time and staff are always written, while the company and code bytes and the later times
 * and ids are optional and carry implicit tags 0 through 6. encode and decode walk the fields in
 * one fixed order, and decode uses each tag to tell whether an optional field is present, so the
 * two methods must change together. print lists only the present optional fields, and toString
 * captures that text.
 */
package com.eltezo.asn.express;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.ibm.util.Hex;
import com.eltezo.asn.common.XDate;
import com.eltezo.asn.common.XInt64;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

/* ----------------------------------------------------
 *
 * Class: ExpressChild
 *
 * ---------------------------------------------------- */
public class ExpressChild implements ASN1Type
{
   /**
    * These objects exist from construction. iBrand, iQuantity and iStaff start null and must be
    * set before print, which calls toString on them without a check.
    */
   public ExpressChildHdr header = new ExpressChildHdr();
   public BigInteger iBrand;
   public XInt64 iBundle = new XInt64();
   public ExpressBundleType iType = new ExpressBundleType();
   public ExpressChildStatus iStatus = new ExpressChildStatus();
   public BigInteger iQuantity;
   public byte[] pstrCompany = null;
   public byte[] pstrCode = null;
   public XDate iCTime = new XDate();
   public BigInteger iStaff;

   /**
    * null marks an optional field as absent: encode skips it, print leaves it out, and decode
    * creates or sets it only when its tag is found.
    */
   public XDate piSTime = null;
   public BigInteger piStocker = null;
   public XDate piDTime = null;
   public BigInteger piDeliver = null;
   public XDate piRTime = null;

   public ExpressChild()
   {
   }

   /**
    * BigInteger values are immutable, so sharing them with arg is enough. Byte arrays are copied
    * and nested objects rebuilt from arg's, so changing the copy's arrays leaves arg untouched.
    */
   public ExpressChild(ExpressChild arg)
   {
      header = new ExpressChildHdr(arg.header);
      iBrand = arg.iBrand;
      iBundle = new XInt64(arg.iBundle);
      iType = new ExpressBundleType(arg.iType);
      iStatus = new ExpressChildStatus(arg.iStatus);
      iQuantity = arg.iQuantity;

      // A null array stays null in the copy, which keeps the field absent.
      if (arg.pstrCompany != null)
      {
         pstrCompany = new byte[arg.pstrCompany.length];
         System.arraycopy(arg.pstrCompany, 0, pstrCompany, 0, arg.pstrCompany.length);
      }

      if (arg.pstrCode != null)
      {
         pstrCode = new byte[arg.pstrCode.length];
         System.arraycopy(arg.pstrCode, 0, pstrCode, 0, arg.pstrCode.length);
      }

      iCTime = new XDate(arg.iCTime);
      iStaff = arg.iStaff;

      if (arg.piSTime  != null) piSTime  = new XDate(arg.piSTime);
      if (arg.piStocker!= null) piStocker= arg.piStocker;
      if (arg.piDTime  != null) piDTime  = new XDate(arg.piDTime);
      if (arg.piDeliver!= null) piDeliver= arg.piDeliver;
      if (arg.piRTime  != null) piRTime  = new XDate(arg.piRTime);
   }

   public void encode(ASN1Encoder enc)
      throws ASN1Exception
   {
      int seq_nr = enc.encodeSequence();
      header.encode(enc);
      enc.encodeInteger(iBrand);
      iBundle.encode(enc);
      iType.encode(enc);
      iStatus.encode(enc);
      enc.encodeInteger(iQuantity);

      // The implicit tag replaces the field's own tag, so the decoder can tell which optional
      // field comes next. Tag numbers follow field order: company is 0, code is 1, and piRTime is
      // 6.
      if (pstrCompany != null) { enc.nextIsImplicit(ASN1Encoder.makeTag(2, 0)); enc.encodeOctetString(pstrCompany); }
      if (pstrCode != null)
      {
         enc.nextIsImplicit(ASN1Encoder.makeTag(2, 1));
         enc.encodeOctetString(pstrCode);
      }

      iCTime.encode(enc);
      enc.encodeInteger(iStaff);

      if (piSTime   != null)
      {
         enc.nextIsImplicit(ASN1Encoder.makeTag(2, 2));
         piSTime.encode(enc);
      }

      if (piStocker != null)
      {
         enc.nextIsImplicit(ASN1Encoder.makeTag(2, 3));
         enc.encodeInteger(piStocker);
      }

      if (piDTime   != null)
      {
         enc.nextIsImplicit(ASN1Encoder.makeTag(2, 4));
         piDTime.encode(enc);
      }

      if (piDeliver != null)
      {
         enc.nextIsImplicit(ASN1Encoder.makeTag(2, 5));
         enc.encodeInteger(piDeliver);
      }

      if (piRTime   != null)
      {
         enc.nextIsImplicit(ASN1Encoder.makeTag(2, 6));
         piRTime.encode(enc);
      }

      enc.endOf(seq_nr);
   }

   public void decode(ASN1Decoder dec)
      throws ASN1Exception
   {
      int seq_nr = dec.decodeSequence();
      header.decode(dec);
      iBrand = dec.decodeInteger();
      iBundle.decode(dec);
      iType.decode(dec);
      iStatus.decode(dec);
      iQuantity = dec.decodeInteger();

      // When nextIsOptional returns true the field is left as it was, so decoding into an object
      // that already holds a value keeps that value. Otherwise the implicit tag is declared and
      // the bytes are read.
      if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 0)))
      {
         dec.nextIsImplicit(ASN1Decoder.makeTag(2, 0));
         pstrCompany = dec.decodeOctetString();
      }

      if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 1)))
      {
         dec.nextIsImplicit(ASN1Decoder.makeTag(2, 1));
         pstrCode = dec.decodeOctetString();
      }

      iCTime.decode(dec);
      iStaff = dec.decodeInteger();

      if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 2)))
      {
         // A new XDate is made first because an absent field is null. The required iCTime is
         // instead decoded into the object it already has.
         piSTime = new XDate();
         dec.nextIsImplicit(ASN1Decoder.makeTag(2, 2));
         piSTime.decode(dec);
      }

      if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 3)))
      {
         dec.nextIsImplicit(ASN1Decoder.makeTag(2, 3));
         piStocker = dec.decodeInteger();
      }

      if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 4)))
      {
         piDTime = new XDate();
         dec.nextIsImplicit(ASN1Decoder.makeTag(2, 4));
         piDTime.decode(dec);
      }

      if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 5)))
      {
         dec.nextIsImplicit(ASN1Decoder.makeTag(2, 5));
         piDeliver = dec.decodeInteger();
      }

      if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 6)))
      {
         piRTime = new XDate();
         dec.nextIsImplicit(ASN1Decoder.makeTag(2, 6));
         piRTime.decode(dec);
      }

      // Closes the sequence opened by decodeSequence. The result of endOf is not checked here.
      dec.endOf(seq_nr);
   }

   public void print(PrintStream os, int indent)
   {
      os.println("{ -- SEQUENCE --");
      int ii;
      for (ii = 0; ii < indent+2; ii++) os.print(' ');
      os.print("header = ");
      header.print(os, indent+2);
      os.println(',');
      for (ii = 0; ii < indent+2; ii++) os.print(' ');
      os.print("iBrand = ");
      os.print(iBrand.toString());
      os.println(',');
      for (ii = 0; ii < indent+2; ii++) os.print(' ');
      os.print("iBundle = ");
      iBundle.print(os, indent+2);
      os.println(',');
      for (ii = 0; ii < indent+2; ii++) os.print(' ');
      os.print("iType = ");
      iType.print(os, indent+2);
      os.println(',');
      for (ii = 0; ii < indent+2; ii++) os.print(' ');
      os.print("iStatus = ");
      iStatus.print(os, indent+2);
      os.println(',');
      for (ii = 0; ii < indent+2; ii++) os.print(' ');
      os.print("iQuantity = ");
      os.print(iQuantity.toString());
      os.println(',');

      // Present byte arrays print through Hex.toString, and absent ones produce no line at all.
      if (pstrCompany != null)
         {
            for (ii = 0; ii < indent+2; ii++) os.print(' ');
            os.print("pstrCompany = "); os.print(Hex.toString(pstrCompany));
            os.println(',');
         }
      if (pstrCode != null)
         {
            for (ii = 0; ii < indent+2; ii++) os.print(' ');
            os.print("pstrCode = "); os.print(Hex.toString(pstrCode));
            os.println(',');
         }

      for (ii = 0; ii < indent+2; ii++) os.print(' ');
      os.print("iCTime = ");
      iCTime.print(os, indent+2);
      os.println(',');
      for (ii = 0; ii < indent+2; ii++) os.print(' ');
      os.print("iStaff = ");
      os.print(iStaff.toString());
      os.println(',');

      if (piSTime != null)
         {
            for (ii = 0; ii < indent+2; ii++) os.print(' ');
            os.print("piSTime = ");
            piSTime.print(os, indent+2);
            os.println(',');
         }

      if (piStocker != null)
         {
            for (ii = 0; ii < indent+2; ii++) os.print(' ');
            os.print("piStocker = ");
            os.print(piStocker.toString());
            os.println(',');
         }

      if (piDTime != null)
         {
            for (ii = 0; ii < indent+2; ii++) os.print(' ');
            os.print("piDTime = ");
            piDTime.print(os, indent+2);
            os.println(',');
         }

      if (piDeliver != null)
         {
            for (ii = 0; ii < indent+2; ii++) os.print(' ');
            os.print("piDeliver = ");
            os.print(piDeliver.toString());
            os.println(',');
         }

      // Every other field line ends with a comma, but piRTime ends its line plainly.
      if (piRTime != null)
         {
            for (ii = 0; ii < indent+2; ii++) os.print(' ');
            os.print("piRTime = ");
            piRTime.print(os, indent+2);
            os.println();
         }

      // At indent 0 the field names start 2 spaces in and the closing brace sits at column 0.
      // Nested values such as the header and dates are passed indent+2, the column of the field
      // names.
      for (ii = 0; ii < indent; ii++) os.print(' ');
      os.print('}');
   }

   public void print(PrintStream os)
   {
      print(os, 0);
   }

   /**
    * Closing the PrintStream flushes it before the buffer is read. The bytes become a String in
    * the platform default charset.
    */
   public String toString()
   {
      ByteArrayOutputStream baos = new ByteArrayOutputStream();
      PrintStream ps = new PrintStream(baos);
      print(ps);
      ps.close();
      return baos.toString();
   }

}
