/*
 * Records one log entry as an ASN.1 SEQUENCE: a SecureCodeLogHdr, an octet string, two integers
 * and an optional XInt64. encode and decode walk the fields in that order. The optional piChild is
 * written only when non-null and under an implicit tag, which decode checks for before reading it.
 * print renders the entry as indented text with the octet string through Hex.toString, and
 * toString reuses print with no indent.
 */
package com.eltezo.asn.scode;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.ibm.util.Hex;
import com.eltezo.asn.common.XInt64;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

public class SecureCodeLog implements ASN1Type {
  public SecureCodeLogHdr header;
  public byte[] strQRCode;
  public BigInteger iTransfer;
  public BigInteger iReceiver;
  public XInt64 piChild;

  /**
   * header exists from the start so decode can fill it in place. strQRCode and both integers stay
   * null until they are decoded or set, and print dereferences all three.
   */
  public SecureCodeLog() {
    this.header = new SecureCodeLogHdr();
    this.piChild = null;
  }
  
  /**
   * The byte array is copied into a new array of the same length, so later writes to either array
   * stay separate, and arg.strQRCode must be non-null. The BigIntegers are shared, and piChild is
   * copied only when present.
   */
  public SecureCodeLog(SecureCodeLog arg) {
    this.header = new SecureCodeLogHdr(arg.header);
    this.strQRCode = new byte[arg.strQRCode.length];
    System.arraycopy(arg.strQRCode, 0, strQRCode, 0, arg.strQRCode.length);
    this.iTransfer = arg.iTransfer;
    this.iReceiver = arg.iReceiver;
    if (arg.piChild != null)
      this.piChild = new XInt64(arg.piChild);
  }
  
  public void encode(ASN1Encoder enc) throws ASN1Exception {
    int seq_nr = enc.encodeSequence();
    
    header.encode(enc);
    
    enc.encodeOctetString(strQRCode);
    
    enc.encodeInteger(iTransfer);
    
    enc.encodeInteger(iReceiver);
    
    if (piChild != null) {
      enc.nextIsImplicit(ASN1Encoder.makeTag(2, 0));
      
      piChild.encode(enc);
    }
    
    enc.endOf(seq_nr);
  }
  
  public void decode(ASN1Decoder dec) throws ASN1Exception {
    int seq_nr = dec.decodeSequence();
    
    header.decode(dec);
    
    strQRCode = dec.decodeOctetString();
    
    iTransfer = dec.decodeInteger();
    
    iReceiver = dec.decodeInteger();
    
    // piChild is built and decoded only when the optional check reports false. Otherwise it keeps
    // its current value, which is null on a fresh instance.
    if (!dec.nextIsOptional(ASN1Decoder.makeTag(2, 0))) {
      piChild = new XInt64();
      dec.nextIsImplicit(ASN1Decoder.makeTag(2, 0));

      piChild.decode(dec);
    }
    
    dec.endOf(seq_nr);
  }
  
  public void print(PrintStream os, int indent) {
    os.println("{ -- SEQUENCE --");

    for (int ii = 0; ii < indent + 2; ii++) {
      os.print(' ');
    }
    os.print("header = ");
    header.print(os, indent + 2);
    os.println(',');
    
    for (int ii = 0; ii < indent + 2; ii++) {
      os.print(' ');
    }
    os.print("strQRCode = ");
    os.print(Hex.toString(strQRCode));
    os.println(',');
    
    for (int ii = 0; ii < indent + 2; ii++) {
      os.print(' ');
    }
    os.print("iTransfer = ");
    os.print(iTransfer.toString());
    os.println(',');
    
    for (int ii = 0; ii < indent + 2; ii++) {
      os.print(' ');
    }
    os.print("iReceiver = ");
    os.print(iReceiver.toString());
    os.println(',');
    
    if (piChild != null) {
      for (int ii = 0; ii < indent + 2; ii++) {
        os.print(' ');
      }
      os.print("piChild = ");
      piChild.print(os, indent + 2);
      os.println();
    }
    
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
