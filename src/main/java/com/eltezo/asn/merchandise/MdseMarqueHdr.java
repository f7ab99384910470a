/*
 * Holds two integer keys and moves them as a two-element ASN.1 SEQUENCE, iMdse first and then
 * iMarque. decode must read them in that same order. print and toString render both as indented
 * text.
 */
package com.eltezo.asn.merchandise;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

public class MdseMarqueHdr implements ASN1Type
{
 public java.math.BigInteger iMdse;
 public java.math.BigInteger iMarque;

/**
 * Both keys start null; print calls toString on each, so both must be set before printing.
 */
public MdseMarqueHdr ()
{
}

/**
 * The copy shares the BigInteger objects, which are immutable.
 */
public MdseMarqueHdr (MdseMarqueHdr arg)
{
   iMdse = arg.iMdse;
   iMarque = arg.iMarque;
}

public void encode (ASN1Encoder enc) throws ASN1Exception
{
   int seq_nr = enc.encodeSequence();
   enc.encodeInteger(iMdse);
   enc.encodeInteger(iMarque);
   enc.endOf(seq_nr);
}

public void decode (ASN1Decoder dec) throws ASN1Exception
{
   int seq_nr = dec.decodeSequence();
   iMdse = dec.decodeInteger();
   iMarque = dec.decodeInteger();
   dec.endOf(seq_nr);
}

public void print (PrintStream os, int indent)
{
   os.println("{ -- SEQUENCE --");
   int ii;
   for (ii = 0; ii < indent + 2; ii++)
      os.print(' ');
   os.print("iMdse = ");
   os.print(iMdse.toString());
   os.println(',');
   for (ii = 0; ii < indent + 2; ii++)
      os.print(' ');
   os.print("iMarque = ");
   os.print(iMarque.toString());
   os.println();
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
