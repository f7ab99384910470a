/*
 * Holds two integers as an ASN.1 SEQUENCE, written and read in the fixed order iBrand then
 * iDeputy. print renders the same two fields as indented text, and toString reuses print with no
 * indent.
 */
package com.eltezo.asn.scode;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

public class SecureCodeDeactiver implements ASN1Type {
  public BigInteger iBrand;
  public BigInteger iDeputy;
  
  public SecureCodeDeactiver() {
  }
  
  /**
   * Shares the BigInteger references with arg instead of copying them, which is harmless because
   * BigInteger is immutable.
   */
  public SecureCodeDeactiver(SecureCodeDeactiver arg) {
    this.iBrand = arg.iBrand;
    this.iDeputy = arg.iDeputy;
  }
  
  public void encode(ASN1Encoder enc) throws ASN1Exception {
    int seq_nr = enc.encodeSequence();
    enc.encodeInteger(iBrand);
    enc.encodeInteger(iDeputy);
    enc.endOf(seq_nr);
  }
  
  public void decode(ASN1Decoder dec) throws ASN1Exception {
    int seq_nr = dec.decodeSequence();
    iBrand = dec.decodeInteger();
    iDeputy = dec.decodeInteger();
    dec.endOf(seq_nr);
  }
  
  /**
   * Both fields must be non-null here because each goes through toString, so a fresh no-arg
   * instance throws NullPointerException until decode or a caller fills it.
   */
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
    os.print("iDeputy = ");
    os.print(iDeputy.toString());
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
