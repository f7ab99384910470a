/*
 * Carries an optional set of filters: two integer keys, a name byte string, a row limit and an
 * order list, each null when unused. encode writes only the non-null fields, each under its own
 * implicit tag numbered 0 to 4. decode tests those tags in the same order, fills a field only when
 * its tag is found and leaves the others null. print lists just the fields that are set.
 */
package com.eltezo.asn.merchandise;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.ibm.util.Hex;
import com.eltezo.asn.common.XDBOrderList;
import com.eltezo.asn.common.XDBRowLimit;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

public class MdseMarqueCondition implements ASN1Type
{
 public java.math.BigInteger piMdse = null;
 public java.math.BigInteger piMarque = null;
 public byte[] pstrName = null;
 public XDBRowLimit pLimit = null;
 public XDBOrderList plstOrder = null;

public MdseMarqueCondition ()
{
}

/**
 * The BigIntegers are shared because they are immutable, while the byte array, row limit and order
 * list get fresh copies; null fields stay null.
 */
public MdseMarqueCondition (MdseMarqueCondition arg)
{
   if (arg.piMdse != null)
      piMdse = arg.piMdse;
   if (arg.piMarque != null)
      piMarque = arg.piMarque;
   if (arg.pstrName != null)
   {
      pstrName = new byte[arg.pstrName.length];
      System.arraycopy(arg.pstrName, 0, pstrName, 0, arg.pstrName.length);
   }
   if (arg.pLimit != null)
      pLimit = new XDBRowLimit(arg.pLimit);
   if (arg.plstOrder != null)
      plstOrder = new XDBOrderList(arg.plstOrder);
}

public void encode (ASN1Encoder enc) throws ASN1Exception
{
   int seq_nr = enc.encodeSequence();
   if (piMdse != null) 
   {
      // The implicit tag (class 2, number 0) replaces the integer's own tag, which lets the
      // decoder tell the optional fields apart when some are missing; with only pstrName set, for
      // example, the sequence holds one element tagged number 2.
      enc.nextIsImplicit(ASN1Encoder.makeTag(2, 0));
      enc.encodeInteger(piMdse);
   }
   if (piMarque != null) 
   {
      enc.nextIsImplicit(ASN1Encoder.makeTag(2, 1));
      enc.encodeInteger(piMarque);
   }
   if (pstrName != null) 
   {
      enc.nextIsImplicit(ASN1Encoder.makeTag(2, 2));
      enc.encodeOctetString(pstrName);
   }
   if (pLimit != null) 
   {
      enc.nextIsImplicit(ASN1Encoder.makeTag(2, 3));
      pLimit.encode(enc);
   }
   if (plstOrder != null) 
   {
      enc.nextIsImplicit(ASN1Encoder.makeTag(2, 4));
      plstOrder.encode(enc);
   }
   enc.endOf(seq_nr);
}

public void decode (ASN1Decoder dec) throws ASN1Exception
{
   int seq_nr = dec.decodeSequence();
   // When nextIsOptional returns false for tag 0, the field is read; otherwise piMdse keeps its
   // null default. The tags must be tested in the same ascending order that encode writes them.
   if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 0)))
   {
      dec.nextIsImplicit(ASN1Decoder.makeTag(2, 0));
      piMdse = dec.decodeInteger();
   }
   if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 1)))
   {
      dec.nextIsImplicit(ASN1Decoder.makeTag(2, 1));
      piMarque = dec.decodeInteger();
   }
   if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 2)))
   {
      dec.nextIsImplicit(ASN1Decoder.makeTag(2, 2));
      pstrName = dec.decodeOctetString();
   }
   if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 3)))
   {
      // The object is created before the tag is set because XDBRowLimit decodes into itself.
      pLimit = new XDBRowLimit();
      dec.nextIsImplicit(ASN1Decoder.makeTag(2, 3));
      pLimit.decode(dec);
   }
   if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 4)))
   {
      plstOrder = new XDBOrderList();
      dec.nextIsImplicit(ASN1Decoder.makeTag(2, 4));
      plstOrder.decode(dec);
   }
   dec.endOf(seq_nr);
}

public void print (PrintStream os, int indent)
{
   os.println("{ -- SEQUENCE --");
   if (piMdse != null) 
   {
      for (int ii = 0; ii < indent + 2; ii++)
         os.print(' ');
      os.print("piMdse = ");
      os.print(piMdse.toString());
      os.println(',');
   }
   if (piMarque != null) 
   {
      for (int ii = 0; ii < indent + 2; ii++)
         os.print(' ');
      os.print("piMarque = ");
      os.print(piMarque.toString());
      os.println(',');
   }
   if (pstrName != null) 
   {
      for (int ii = 0; ii < indent + 2; ii++)
         os.print(' ');
      os.print("pstrName = ");
      os.print(Hex.toString(pstrName));
      os.println(',');
   }
   if (pLimit != null) 
   {
      for (int ii = 0; ii < indent + 2; ii++)
         os.print(' ');
      os.print("pLimit = ");
      pLimit.print(os, indent + 2);
      os.println(',');
   }
   if (plstOrder != null) 
   {
      for (int ii = 0; ii < indent + 2; ii++)
         os.print(' ');
      os.print("plstOrder = ");
      plstOrder.print(os, indent + 2);
      os.println();
   }
   // The closing brace is indented to the caller's level; with no field set the output is just the
   // header line followed by "}".
   for (int ii = 0; ii < indent; ii++)
      os.print(' ');
   os.print('}');
}

public void print (PrintStream os)
{
   print(os, 0);
}

public String toString ()
{
   ByteArrayOutputStream baos = new ByteArrayOutputStream();
   PrintStream ps = new PrintStream(baos);
   print(ps);
   ps.close();
   return baos.toString();
}

};
