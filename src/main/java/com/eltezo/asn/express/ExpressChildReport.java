/*
 * Encodes an XInt64 followed by two integers as an ASN.1 SEQUENCE with no optional fields. encode
 * and decode handle the three fields in the same fixed order, and print and toString show them as
 * indented text.
 */
package com.eltezo.asn.express;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.common.XInt64;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

public class ExpressChildReport
  implements ASN1Type
{

  public XInt64 iChild = new XInt64();
  /**
   * These start out null and must be set before print, which calls toString on each.
   */
  public BigInteger iCat;
  public BigInteger iQuantity;
 
  public ExpressChildReport()
  {
  }

  public ExpressChildReport(ExpressChildReport arg)
  {
    iChild = new XInt64(arg.iChild);
    // BigInteger is immutable, so sharing the reference acts as a copy; only iChild needs a new
    // object.
    iCat = arg.iCat;
    iQuantity = arg.iQuantity;

  }

  public void encode(ASN1Encoder enc) throws ASN1Exception
  { 
    int seq_nr = enc.encodeSequence();
    iChild.encode(enc);
    enc.encodeInteger(iCat);
    enc.encodeInteger(iQuantity);

    enc.endOf(seq_nr);


  }

  public void decode(ASN1Decoder dec) throws ASN1Exception
  { 
    int seq_nr = dec.decodeSequence();
    iChild.decode(dec);
    // Reads the two integers in the order encode wrote them; reading them the other way round
    // would swap the values without any error, since both have the same type.
    iCat = dec.decodeInteger();
    iQuantity = dec.decodeInteger();

    dec.endOf(seq_nr);

  }

   public void print(PrintStream os,int indent)
   {
     int ii;
     os.println("{ -- SEQUENCE --");
    {
      for(ii=0 ; ii < indent+2 ; ii++) {  os.print(' '); }
      os.print("iChild = ");
      iChild.print(os,indent+2);
      os.println(',');

    }
    {
      for(ii=0 ; ii < indent+2 ; ii++) {  os.print(' '); }
      os.print("iCat = ");
      os.print(iCat.toString());
      os.println(',');

    }
    {
      for(ii=0 ; ii < indent+2 ; ii++) {  os.print(' '); }
      os.print("iQuantity = ");
      os.print(iQuantity.toString());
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
