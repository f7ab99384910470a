/*
 * Carries a brand and a quantity as a two-field ASN.1 SEQUENCE of INTEGERs. encode, decode and
 * print handle them in that order, and toString returns the print output at indent 0.
 */
package com.eltezo.asn.scode;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

public class SecureCodeCreation implements ASN1Type
{
  public BigInteger iBrand;
  public BigInteger iQuantity;
  
  /**
   * Both fields start null and must be set before print, which calls toString on each.
   */
  public SecureCodeCreation()
  {
  }

  public SecureCodeCreation(SecureCodeCreation arg)
  {
    iBrand = arg.iBrand;
    iQuantity = arg.iQuantity;
  }

  public void encode(ASN1Encoder enc) throws ASN1Exception
  {
    int seq_nr = enc.encodeSequence(); 
    enc.encodeInteger(iBrand);
    enc.encodeInteger(iQuantity);
    enc.endOf(seq_nr);
  }

  public void decode(ASN1Decoder dec) throws ASN1Exception
  {
    int seq_nr = dec.decodeSequence(); 
    iBrand = dec.decodeInteger();
    iQuantity = dec.decodeInteger();
    dec.endOf(seq_nr);
  }

  public void print(PrintStream os, int indent)
  {
    os.println("{ -- SEQUENCE --");
    int ii;
    for (ii=0; ii<indent+2; ii++) os.print(' ');
    os.print("iBrand = ");
    // With iBrand 3 and iQuantity 10 at indent 0, print produces "{ -- SEQUENCE --", "  iBrand =
    // 3,", "  iQuantity = 10", "}".
    os.print(iBrand.toString());
    os.println(',');
    
    for (ii=0; ii<indent+2; ii++) os.print(' ');
    os.print("iQuantity = ");
    os.print(iQuantity.toString());
    os.println();
    
    for (ii=0; ii<indent; ii++) os.print(' ');
    os.print('}');
  }

  public void print(PrintStream os)
  {
    print(os, 0);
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
