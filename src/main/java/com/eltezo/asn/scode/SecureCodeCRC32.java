/*
 * Carries a brand integer and two XInt64 values, iSid and iCRC32, as a three-field ASN.1 SEQUENCE.
 * encode, decode and print all walk the fields in the order iBrand, iSid, iCRC32. The constructor
 * allocates both XInt64 holders so that decode can fill them in place.
 */
package com.eltezo.asn.scode;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.eltezo.asn.common.XInt64;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

public class SecureCodeCRC32 implements ASN1Type
{
  public XInt64 iSid;
  public XInt64 iCRC32;
  public BigInteger iBrand;

  /**
   * iBrand starts null and must be set before print, which calls its toString.
   */
  public SecureCodeCRC32()
  {
    iSid = new XInt64();
    iCRC32 = new XInt64();
  }

  public SecureCodeCRC32(SecureCodeCRC32 arg)
  {
    iBrand = arg.iBrand;
    iSid = new XInt64(arg.iSid);
    iCRC32 = new XInt64(arg.iCRC32);
  }

  public void encode(ASN1Encoder enc) throws ASN1Exception
  {
    int seq_nr = enc.encodeSequence(); 
    // The fields carry no tags, so decode tells them apart only by position and must read them in
    // exactly this order.
    enc.encodeInteger(iBrand);
    iSid.encode(enc);
    iCRC32.encode(enc);
    enc.endOf(seq_nr);
  }

  public void decode(ASN1Decoder dec) throws ASN1Exception
  {
    int seq_nr = dec.decodeSequence(); 
    iBrand = dec.decodeInteger();
    iSid.decode(dec);
    iCRC32.decode(dec);
    dec.endOf(seq_nr);
  }

  public void print(PrintStream os, int indent)
  {
    os.println("{ -- SEQUENCE --");
    int ii;
    for (ii=0; ii<indent+2; ii++) os.print(' ');
    os.print("iBrand = ");
    os.print(iBrand.toString());
    os.println(',');

    for (ii=0; ii<indent+2; ii++) os.print(' ');
    os.print("iSid = ");
    iSid.print(os, indent+2);
    os.println(',');

    for (ii=0; ii<indent+2; ii++) os.print(' ');
    os.print("iCRC32 = ");
    iCRC32.print(os, indent+2);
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
