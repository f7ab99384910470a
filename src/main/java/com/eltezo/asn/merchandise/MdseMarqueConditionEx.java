/*
 * Pairs a required integer key and a required MdseSpecValuesList with an optional row limit, as
 * one ASN.1 SEQUENCE. encode writes iMdse, then the list, then the limit under implicit tag 0 only
 * when it is non-null. decode reads the fields in that same order and creates a limit only when
 * nextIsOptional returns false for the tag.
 */
package com.eltezo.asn.merchandise;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.common.XDBRowLimit;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

public class MdseMarqueConditionEx implements ASN1Type
{
 /**
  * Starts as an empty list so that decode has an object to decode into; decode does not replace
  * it.
  */
 public MdseSpecValuesList lstSpec = new MdseSpecValuesList();
 public java.math.BigInteger iMdse;
 public XDBRowLimit pLimit = null;

public MdseMarqueConditionEx ()
{
}

/**
 * iMdse is shared, lstSpec is rebuilt through its copy constructor, and pLimit is copied only when
 * present.
 */
public MdseMarqueConditionEx (MdseMarqueConditionEx arg)
{
   iMdse = arg.iMdse;
   lstSpec = new MdseSpecValuesList(arg.lstSpec);
   if (arg.pLimit != null)
      pLimit = new XDBRowLimit(arg.pLimit);
}

public void encode (ASN1Encoder enc) throws ASN1Exception
{
   int seq_nr = enc.encodeSequence();
   enc.encodeInteger(iMdse);
   lstSpec.encode(enc);
   if (pLimit != null) 
   {
      enc.nextIsImplicit(ASN1Encoder.makeTag(2, 0));
      pLimit.encode(enc);
   }
   enc.endOf(seq_nr);
}

public void decode (ASN1Decoder dec) throws ASN1Exception
{
   int seq_nr = dec.decodeSequence();
   iMdse = dec.decodeInteger();
   lstSpec.decode(dec);
   if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 0)))
   {
      pLimit = new XDBRowLimit();
      dec.nextIsImplicit(ASN1Decoder.makeTag(2, 0));
      pLimit.decode(dec);
   }
   dec.endOf(seq_nr);
}

public void print (PrintStream os, int indent)
{
   os.println("{ -- SEQUENCE --");
   int ii;
   for (ii = 0; ii < indent + 2; ii++)
      os.print(' ');
   os.print("iMdse = ");
   // iMdse is dereferenced here, so it must be set before printing.
   os.print(iMdse.toString());
   os.println(',');
   for (ii = 0; ii < indent + 2; ii++)
      os.print(' ');
   os.print("lstSpec = ");
   lstSpec.print(os, indent + 2);
   os.println(',');
   if (pLimit != null) 
   {
      for (ii = 0; ii < indent + 2; ii++)
         os.print(' ');
      os.print("pLimit = ");
      pLimit.print(os, indent + 2);
      os.println();
   }
   for (ii = 0; ii < indent; ii++)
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
