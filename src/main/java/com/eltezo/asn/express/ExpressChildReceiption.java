/*
 * Encodes a required XInt64 and an optional XBooleanValue as an ASN.1 SEQUENCE. iChild is always
 * written first without a tag of its own, and piForcely follows only when non-null, under the
 * implicit tag (2,0). decode reads the fields back in the same order, and print and toString show
 * them as indented text.
 */
package com.eltezo.asn.express;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.common.XBooleanValue;
import com.eltezo.asn.common.XInt64;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

public class ExpressChildReceiption
  implements ASN1Type
{

  /**
   * Starts as an empty XInt64 so encode, decode and print can use it without a null check;
   * piForcely instead starts null, which means absent.
   */
  public XInt64 iChild = new XInt64();
  public XBooleanValue piForcely = null;
 
  public ExpressChildReceiption()
  {
  }

  public ExpressChildReceiption(ExpressChildReceiption arg)
  {
    iChild = new XInt64(arg.iChild);
    if (arg.piForcely != null) {
      piForcely = new XBooleanValue(arg.piForcely);
    }

  }

  public void encode(ASN1Encoder enc) throws ASN1Exception
  { 
    int seq_nr = enc.encodeSequence();
    iChild.encode(enc);
    if (piForcely != null) {
      enc.nextIsImplicit(ASN1Encoder.makeTag(2, 0));
      piForcely.encode(enc);
    }

    enc.endOf(seq_nr);


  }

  public void decode(ASN1Decoder dec) throws ASN1Exception
  { 
    int seq_nr = dec.decodeSequence();
    iChild.decode(dec);
    // Only the optional field is probed by tag; iChild was decoded unconditionally because it is
    // required.
    if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 0))) {
      piForcely = new XBooleanValue();
      dec.nextIsImplicit(ASN1Decoder.makeTag(2, 0));
      piForcely.decode(dec);
    }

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
    if (piForcely != null) {
      for(ii=0 ; ii < indent+2 ; ii++) {  os.print(' '); }
      os.print("piForcely = ");
      piForcely.print(os,indent+2);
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
