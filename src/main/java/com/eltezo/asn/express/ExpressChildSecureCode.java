/*
 * Encodes a record made of a nested header, a byte string and two integers as an ASN.1 SEQUENCE
 * with no optional parts. encode and decode walk the four fields in the same fixed order. The copy
 * constructor gives the new object its own header and byte array. print and toString show the
 * fields as indented text, with the bytes in hex.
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

public class ExpressChildSecureCode
  implements ASN1Type
{

  public ExpressChildSecureCodeHdr header = new ExpressChildSecureCodeHdr();
  /**
   * Null until set or decoded; the copy constructor and print both need it non-null, since they
   * read its length or convert it to hex.
   */
  public byte[] strQRCode;
  public BigInteger iMdse;
  public BigInteger iMarque;
 
  public ExpressChildSecureCode()
  {
  }

  public ExpressChildSecureCode(ExpressChildSecureCode arg)
  {
    header = new ExpressChildSecureCodeHdr(arg.header);
    // A fresh array is filled so later changes to either object's bytes do not show in the other.
    strQRCode = new byte[arg.strQRCode.length];
    System.arraycopy(arg.strQRCode,0,strQRCode,0,arg.strQRCode.length);
    iMdse = arg.iMdse;
    iMarque = arg.iMarque;

  }

  public void encode(ASN1Encoder enc) throws ASN1Exception
  { 
    int seq_nr = enc.encodeSequence();
    header.encode(enc);
    enc.encodeOctetString(strQRCode);
    enc.encodeInteger(iMdse);
    enc.encodeInteger(iMarque);

    enc.endOf(seq_nr);


  }

  public void decode(ASN1Decoder dec) throws ASN1Exception
  { 
    int seq_nr = dec.decodeSequence();
    header.decode(dec);
    // Replaces the array reference with the one the decoder returns rather than filling the
    // existing array.
    strQRCode = dec.decodeOctetString();
    iMdse = dec.decodeInteger();
    iMarque = dec.decodeInteger();

    dec.endOf(seq_nr);

  }

   public void print(PrintStream os,int indent)
   {
     int ii;
     os.println("{ -- SEQUENCE --");
    {
      for(ii=0 ; ii < indent+2 ; ii++) {  os.print(' '); }
      os.print("header = ");
      header.print(os,indent+2);
      os.println(',');

    }
    {
      for(ii=0 ; ii < indent+2 ; ii++) {  os.print(' '); }
      os.print("strQRCode = ");
      os.print(Hex.toString(strQRCode));
      os.println(',');

    }
    {
      for(ii=0 ; ii < indent+2 ; ii++) {  os.print(' '); }
      os.print("iMdse = ");
      os.print(iMdse.toString());
      os.println(',');

    }
    {
      for(ii=0 ; ii < indent+2 ; ii++) {  os.print(' '); }
      os.print("iMarque = ");
      os.print(iMarque.toString());
      os.println();

    }

    for(ii=0 ; ii < indent ; ii++) { os.print(' '); }
    os.print('}');
   }

   public void print(PrintStream os)
   {
    print(os,0);

   }

   public String toString()
   {
    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    PrintStream ps = new PrintStream(baos);
    print(ps);
    ps.close();
    return baos.toString();

   }

}
