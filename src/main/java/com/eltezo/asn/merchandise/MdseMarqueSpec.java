/*
 * Pairs an MdseMarqueSpecHdr with one integer parameter as an ASN.1 SEQUENCE, header first. decode
 * fills the existing header object in place and then reads iParam, matching the order that encode
 * uses.
 */
package com.eltezo.asn.merchandise;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

public class MdseMarqueSpec implements ASN1Type
{
 /**
  * Created at construction so that decode has a header object to fill.
  */
 public MdseMarqueSpecHdr header = new MdseMarqueSpecHdr();
 public java.math.BigInteger iParam;

public MdseMarqueSpec ()
{
}

/**
 * The header is copied through its copy constructor, while iParam is shared as an immutable
 * BigInteger.
 */
public MdseMarqueSpec (MdseMarqueSpec arg)
{
   header = new MdseMarqueSpecHdr(arg.header);
   iParam = arg.iParam;
}

public void encode (ASN1Encoder enc) throws ASN1Exception
{
   int seq_nr = enc.encodeSequence();
   header.encode(enc);
   enc.encodeInteger(iParam);
   enc.endOf(seq_nr);
}

public void decode (ASN1Decoder dec) throws ASN1Exception
{
   int seq_nr = dec.decodeSequence();
   header.decode(dec);
   iParam = dec.decodeInteger();
   dec.endOf(seq_nr);
}

public void print (PrintStream os, int indent)
{
   os.println("{ -- SEQUENCE --");
   int ii;
   for (ii = 0; ii < indent + 2; ii++)
      os.print(' ');
   os.print("header = ");
   header.print(os, indent + 2);
   os.println(',');
   for (ii = 0; ii < indent + 2; ii++)
      os.print(' ');
   os.print("iParam = ");
   // iParam must be non-null here, because print dereferences it.
   os.print(iParam.toString());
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
