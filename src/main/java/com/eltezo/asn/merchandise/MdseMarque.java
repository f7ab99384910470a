/*
 * Models a record as an ASN.1 SEQUENCE of a header, a name byte string, an XInt64 image value and
 * a description byte string. encode and decode visit the four fields in one fixed order, so the
 * two methods must change together or encoded data will not read back. print renders the same
 * fields as indented text with the byte strings in hex, and toString captures that text at indent
 * zero.
 */
package com.eltezo.asn.merchandise;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.ibm.util.Hex;
import com.eltezo.asn.common.XInt64;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

public class MdseMarque implements ASN1Type
{
 public MdseMarqueHdr header;
 public byte[] strName;
 public XInt64 iImage;
 public byte[] strDesc;

/**
 * Only the nested objects are created here because decode fills header and iImage in place;
 * strName and strDesc stay null until decoded or assigned.
 */
public MdseMarque ()
{
   header = new MdseMarqueHdr();
   iImage = new XInt64();
}

/**
 * Deep copy: both byte arrays are duplicated and the nested objects are rebuilt through their copy
 * constructors, so arg.strName and arg.strDesc must be non-null.
 */
public MdseMarque (MdseMarque arg)
{
   header = new MdseMarqueHdr(arg.header);
   strName = new byte[arg.strName.length];
   System.arraycopy(arg.strName, 0, strName, 0, arg.strName.length);
   iImage = new XInt64(arg.iImage);
   strDesc = new byte[arg.strDesc.length];
   System.arraycopy(arg.strDesc, 0, strDesc, 0, arg.strDesc.length);
}

public void encode (ASN1Encoder enc) throws ASN1Exception
{
   int seq_nr = enc.encodeSequence();
   header.encode(enc);
   enc.encodeOctetString(strName);
   iImage.encode(enc);
   enc.encodeOctetString(strDesc);
   enc.endOf(seq_nr);
}

public void decode (ASN1Decoder dec) throws ASN1Exception
{
   int seq_nr = dec.decodeSequence();
   header.decode(dec);
   strName = dec.decodeOctetString();
   iImage.decode(dec);
   strDesc = dec.decodeOctetString();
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
   os.print("strName = ");
   os.print(Hex.toString(strName));
   os.println(',');
   for (ii = 0; ii < indent + 2; ii++)
      os.print(' ');
   os.print("iImage = ");
   iImage.print(os, indent + 2);
   os.println(',');
   for (ii = 0; ii < indent + 2; ii++)
      os.print(' ');
   os.print("strDesc = ");
   os.print(Hex.toString(strDesc));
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
