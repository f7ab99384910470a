/*
 * Holds a set of filter values (three integers, an integer interval, a row limit and an order
 * list) and converts it to and from an ASN.1 SEQUENCE in which every element is optional. encode
 * writes only the non-null fields, each under an implicit tag made by makeTag(2, n), with n
 * running from 0 to 5 in declaration order. decode looks for the same tags in the same order and
 * fills only the fields it finds. print renders the present fields as an indented text block, and
 * toString captures that block as a string.
 */
package com.eltezo.asn.lottery;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.common.XDBOrderList;
import com.eltezo.asn.common.XDBRowLimit;
import com.eltezo.asn.common.XIntervalInt32;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

public class LotterySimulateLevelCondition
  implements ASN1Type
  {
//  fields
    public BigInteger piBrand = null;
    public BigInteger piLottery = null;
    public BigInteger piLevel = null;
    public XIntervalInt32 piQuantity = null;
    public XDBRowLimit pLimit = null;
    public XDBOrderList plstOrder = null;
    
  //  constructor
    public LotterySimulateLevelCondition()
    {
    }
    //  copy constructor
    public LotterySimulateLevelCondition(LotterySimulateLevelCondition arg)
    {
      // BigInteger values are shared with arg because they cannot change, while the three
      // structured fields get copies from their own copy constructors; fields that are null in arg
      // stay null here.
      if (arg.piBrand != null)
        piBrand = arg.piBrand;
      if (arg.piLottery != null)
        piLottery = arg.piLottery;
      if (arg.piLevel != null)
        piLevel = arg.piLevel;
      if (arg.piQuantity != null)
        piQuantity = new XIntervalInt32(arg.piQuantity);
      if (arg.pLimit != null)
        pLimit = new XDBRowLimit(arg.pLimit);
      if (arg.plstOrder != null)
        plstOrder = new XDBOrderList(arg.plstOrder);
    }
  //  ASN1Codable
    public void encode(ASN1Encoder enc) throws ASN1Exception
    {
      int seq_nr = enc.encodeSequence();
      
      if (piBrand != null)
      {
        // Tag numbers 0 to 5 follow field order and must match decode's exactly, since decode
        // looks for them in that same order.
        enc.nextIsImplicit(ASN1Encoder.makeTag(2, 0));
        enc.encodeInteger(piBrand);
      }
      
      if (piLottery != null)
      {
        enc.nextIsImplicit(ASN1Encoder.makeTag(2, 1));
        enc.encodeInteger(piLottery);
      }
      
      if (piLevel != null)
      {
        enc.nextIsImplicit(ASN1Encoder.makeTag(2, 2));
        enc.encodeInteger(piLevel);
      }
      
      if (piQuantity != null)
      {
        enc.nextIsImplicit(ASN1Encoder.makeTag(2, 3));
        piQuantity.encode(enc);
      }
      
      if (pLimit != null)
      {
        enc.nextIsImplicit(ASN1Encoder.makeTag(2, 4));
        pLimit.encode(enc);
      }
      
      if (plstOrder != null)
      {
        enc.nextIsImplicit(ASN1Encoder.makeTag(2, 5));
        plstOrder.encode(enc);
      }
      
      
      enc.endOf(seq_nr);
    }
    public void decode(ASN1Decoder dec) throws ASN1Exception
    {
      int seq_nr = dec.decodeSequence();
      
      // A false result from nextIsOptional means the tagged element is present and is read here;
      // otherwise the field is not touched, so it is null only when decoding into a freshly
      // constructed instance.
      if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 0)))
      {
        dec.nextIsImplicit(ASN1Decoder.makeTag(2, 0));
        piBrand = dec.decodeInteger();
      }
      
      if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 1)))
      {
        dec.nextIsImplicit(ASN1Decoder.makeTag(2, 1));
        piLottery = dec.decodeInteger();
      }
      
      if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 2)))
      {
        dec.nextIsImplicit(ASN1Decoder.makeTag(2, 2));
        piLevel = dec.decodeInteger();
      }
      
      if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 3)))
      {
        piQuantity = new XIntervalInt32();
        dec.nextIsImplicit(ASN1Decoder.makeTag(2, 3));
        piQuantity.decode(dec);
      }
      
      if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 4)))
      {
        pLimit = new XDBRowLimit();
        dec.nextIsImplicit(ASN1Decoder.makeTag(2, 4));
        pLimit.decode(dec);
      }
      
      if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 5)))
      {
        plstOrder = new XDBOrderList();
        dec.nextIsImplicit(ASN1Decoder.makeTag(2, 5));
        plstOrder.decode(dec);
      }
      
      dec.endOf(seq_nr);
    }
  //  Printable
    public void print(PrintStream os, int indent)
    {
      // Each present field gets its own line at indent+2 ending in a comma, except plstOrder,
      // whose line ends with no comma; nested values print at indent+2. With indent 0 and only
      // piBrand = 5 set, the output is the header line, then "  piBrand = 5,", then "}".
      os.println("{ -- SEQUENCE --");
      
      if (piBrand != null)
      {
        for (int ii=0; ii<indent+2; ii++) os.print(' ');
        os.print("piBrand = ");
        os.print(piBrand.toString());
        os.println(',');
      }
      
      if (piLottery != null)
      {
        for (int ii=0; ii<indent+2; ii++) os.print(' ');
        os.print("piLottery = ");
        os.print(piLottery.toString());
        os.println(',');
      }
      
      if (piLevel != null)
      {
        for (int ii=0; ii<indent+2; ii++) os.print(' ');
        os.print("piLevel = ");
        os.print(piLevel.toString());
        os.println(',');
      }
      
      if (piQuantity != null)
      {
        for (int ii=0; ii<indent+2; ii++) os.print(' ');
        os.print("piQuantity = ");
        piQuantity.print(os,indent+2);
        os.println(',');
      }
      
      if (pLimit != null)
      {
        for (int ii=0; ii<indent+2; ii++) os.print(' ');
        os.print("pLimit = ");
        pLimit.print(os,indent+2);
        os.println(',');
      }
      
      if (plstOrder != null)
      {
        for (int ii=0; ii<indent+2; ii++) os.print(' ');
        os.print("plstOrder = ");
        plstOrder.print(os,indent+2);
        os.println();
      }
      
      // The closing brace gets indent spaces and no newline, so an enclosing print can append its
      // comma.
      for (int ii=0; ii<indent; ii++) os.print(' ');
      os.print('}');
    }
    public void print(PrintStream os)
    {
      print(os,0);
    }
  //  Object
    public String toString()
    {
    	ByteArrayOutputStream baos = new ByteArrayOutputStream();
    	PrintStream ps = new PrintStream(baos);

      print(ps);
      
      // Closing the stream flushes it before the buffer is turned into a String with the platform
      // default charset.
      ps.close();
      
      return baos.toString();
    }
  }
