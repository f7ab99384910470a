/*
 * Pairs two integers with a SecureQRCodeList as an ASN.1 SEQUENCE of three required fields, always
 * in the order iMdse, iMarque, lstQRCode. The constructor creates the list, and decode fills it in
 * place by delegating to the list's own decode.
 */
package com.eltezo.asn.scode;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

public class SecureCodeBinder implements ASN1Type
{
  public BigInteger iMdse;
  public BigInteger iMarque;
  public SecureQRCodeList lstQRCode;

  /**
   * iMdse and iMarque start null and must be assigned before print, which calls toString on both.
   */
  public SecureCodeBinder()
  {
    lstQRCode = new SecureQRCodeList();
  }

  public SecureCodeBinder(SecureCodeBinder arg)
  {
    iMdse = arg.iMdse;
    iMarque = arg.iMarque;
    // The integers are shared because BigInteger is immutable. The list goes through
    // SecureQRCodeList's copy constructor.
    lstQRCode = new SecureQRCodeList(arg.lstQRCode);
  }

  public void encode(ASN1Encoder enc) throws ASN1Exception
  {
    int seq_nr = enc.encodeSequence(); 
    enc.encodeInteger(iMdse);
    enc.encodeInteger(iMarque);
    lstQRCode.encode(enc);
    enc.endOf(seq_nr);
  }

  public void decode(ASN1Decoder dec) throws ASN1Exception
  {
    int seq_nr = dec.decodeSequence(); 
    iMdse = dec.decodeInteger();
    iMarque = dec.decodeInteger();
    // The list is read after both integers to match encode. No tags separate the fields, so only
    // their position tells them apart.
    lstQRCode.decode(dec);
    dec.endOf(seq_nr);
  }

  public void print(PrintStream os, int indent)
  {
    os.println("{ -- SEQUENCE --");
    int ii;
    for (ii=0; ii<indent+2; ii++) os.print(' ');
    os.print("iMdse = ");
    os.print(iMdse.toString());
    os.println(',');

    for (ii=0; ii<indent+2; ii++) os.print(' ');
    os.print("iMarque = ");
    os.print(iMarque.toString());
    os.println(',');

    for (ii=0; ii<indent+2; ii++) os.print(' ');
    os.print("lstQRCode = ");
    lstQRCode.print(os, indent+2);
      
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
