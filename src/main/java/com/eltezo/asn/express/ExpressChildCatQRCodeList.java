/*
 * Pairs a BigInteger child id with QR code bytes and moves them through an ASN.1 SEQUENCE: an
 * INTEGER followed by an OCTET STRING. decode reads the fields in the order encode writes them.
 * print gives an indented text form with the bytes shown through Hex.toString, and toString
 * captures that text in memory.
 */
package com.eltezo.asn.express;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.ibm.util.Hex;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

/* ----------------------------------------------------
 *
 * Class: ExpressChildCatQRCodeList
 *
 * ---------------------------------------------------- */
public class ExpressChildCatQRCodeList implements ASN1Type
{
   public BigInteger iChild;
   public byte[] strQRCode;

   public ExpressChildCatQRCodeList()
   {
   }

   /**
    * arg.strQRCode must be non-null, since its length is read. The bytes go into a new array,
    * while the immutable iChild is shared.
    */
   public ExpressChildCatQRCodeList(ExpressChildCatQRCodeList arg)
   {
      iChild = arg.iChild;
      strQRCode = new byte[arg.strQRCode.length];
      System.arraycopy(arg.strQRCode, 0, strQRCode, 0, arg.strQRCode.length);
   }

   public void encode(ASN1Encoder enc)
      throws ASN1Exception
   {
      int seq_nr = enc.encodeSequence();
      enc.encodeInteger(iChild);
      enc.encodeOctetString(strQRCode);
      enc.endOf(seq_nr);
   }

   public void decode(ASN1Decoder dec)
      throws ASN1Exception
   {
      // Both fields are required and have no tags, so a stream with the fields in another order or
      // with one missing will not decode into this layout.
      int seq_nr = dec.decodeSequence();
      iChild = dec.decodeInteger();
      strQRCode = dec.decodeOctetString();
      dec.endOf(seq_nr);
   }

   /**
    * iChild must be non-null here, because its toString is called without a check.
    */
   public void print(PrintStream os, int indent)
   {
      os.println("{ -- SEQUENCE --");
      int ii;
      for (ii = 0; ii < indent+2; ii++) os.print(' ');
      os.print("iChild = ");
      os.print(iChild.toString());
      os.println(',');
      for (ii = 0; ii < indent+2; ii++) os.print(' ');
      os.print("strQRCode = "); os.print(Hex.toString(strQRCode));
      os.println();
      for (ii = 0; ii < indent; ii++) os.print(' ');
      os.print('}');
   }

   public void print(PrintStream os)
   {
      print(os, 0);
   }

   /**
    * Closing the PrintStream flushes it before the buffer is turned into a String in the platform
    * default charset.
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
