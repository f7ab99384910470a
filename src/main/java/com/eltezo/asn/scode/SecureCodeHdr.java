/*
 * Pairs an integer with an XInt64 as an ASN.1 SEQUENCE, written and read in the order iBrand then
 * iSid. It is printed as indented text, with the iSid part delegated to XInt64.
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

public class SecureCodeHdr implements ASN1Type {
  public BigInteger iBrand;
  public XInt64 iSid;

  /**
   * iSid is created here so decode can fill it in place. iBrand stays null until decode or a
   * caller sets it, and print throws on a null iBrand.
   */
  public SecureCodeHdr() {
    this.iSid = new XInt64();
  }
  
  /**
   * iBrand is shared, which is harmless since BigInteger is immutable, while iSid goes through
   * XInt64's own copy constructor.
   */
  public SecureCodeHdr(SecureCodeHdr arg) {
    this.iBrand = arg.iBrand;
    this.iSid = new XInt64(arg.iSid);
  }
  
  public void encode(ASN1Encoder enc) throws ASN1Exception {
    int seq_nr = enc.encodeSequence();
    
    enc.encodeInteger(iBrand);
    
    iSid.encode(enc);
    
    enc.endOf(seq_nr);
  }
  
  public void decode(ASN1Decoder dec) throws ASN1Exception {
    int seq_nr = dec.decodeSequence();
    
    iBrand = dec.decodeInteger();
    
    iSid.decode(dec);
    
    dec.endOf(seq_nr);
  }
  
  public void print(PrintStream os, int indent) {
    os.println("{ -- SEQUENCE --");

    for (int ii = 0; ii < indent + 2; ii++) {
      os.print(' ');
    }
    os.print("iBrand = ");
    os.print(iBrand.toString());
    os.println(',');
    
    for (int ii = 0; ii < indent + 2; ii++) {
      os.print(' ');
    }
    os.print("iSid = ");
    iSid.print(os, indent + 2);
    os.println();
    
    for (int ii = 0; ii < indent; ii++) {
      os.print(' ');
    }
    os.print('}');
  }
  
  public void print(PrintStream os) {
    print(os, 0);
  }

  public String toString() {
    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    PrintStream ps = new PrintStream(baos);
    print(ps);
    ps.close();
    
    return baos.toString();
  }
}
