/*
 * Pairs an integer brand, a MdseTradeSettingType and a raw byte value, and encodes them as one
 * ASN.1 SEQUENCE: INTEGER, the type's own encoding, then an OCTET STRING. decode reads the same
 * three in order; print shows the bytes as hex.
 */
package com.eltezo.asn.trade;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.ibm.util.Hex;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

public class MdseTradeSetting implements ASN1Type {
  
  // member definitions
  public BigInteger iBrand;            
  public MdseTradeSettingType iType = new MdseTradeSettingType();            
  /**
   * Carried as an OCTET STRING; print renders it through Hex.toString.
   */
  public byte[] strValue;            

  
  public MdseTradeSetting() {  
  }
  
  /**
   * The byte array is cloned so later edits to either array stay separate; arg.strValue must be
   * non-null, since its length is read.
   */
  public MdseTradeSetting(MdseTradeSetting arg) {
    this.iBrand = arg.iBrand;            
    this.iType = new MdseTradeSettingType(arg.iType);            
    this.strValue = new byte[arg.strValue.length];
    System.arraycopy(arg.strValue, 0, this.strValue, 0, arg.strValue.length);            
  }
  
  
  /**
   * Order is brand, type, value; decode relies on the same order.
   */
  public void encode(ASN1Encoder enc) throws ASN1Exception {
    int seq_nr = enc.encodeSequence();   
    enc.encodeInteger(this.iBrand);
    this.iType.encode(enc);
    enc.encodeOctetString(this.strValue);
    enc.endOf(seq_nr);  
  }
  
  public void decode(ASN1Decoder dec) throws ASN1Exception {
    int seq_nr = dec.decodeSequence();
    this.iBrand = dec.decodeInteger();
    this.iType.decode(dec);
    // The decoder supplies a new array, replacing any previous one rather than filling it.
    this.strValue = dec.decodeOctetString();
    dec.endOf(seq_nr);
  }

  public void print(PrintStream os, int indent) {
    os.println("{ -- SEQUENCE --");
    int ii;
    
    for (ii=0; ii<indent + 2; ii++) { os.print(' ');}
    os.print("iBrand = "); os.print(this.iBrand.toString()); os.println(',');
    for (ii=0; ii<indent + 2; ii++) { os.print(' ');}
    os.print("iType = "); this.iType.print(os, indent + 2); os.println(',');
    for (ii=0; ii<indent + 2; ii++) { os.print(' ');}
    os.print("strValue = "); os.print(Hex.toString(this.strValue)); os.println();
    for (ii=0; ii<indent; ii++) { os.print(' ');}
    os.print('}');
  }
  
  public void print( PrintStream os ) {
    this.print( os, 0 );
  }

  public String toString() {
    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    PrintStream ps = new PrintStream( baos );
    this.print( ps );
    ps.close();
    return baos.toString();
  }
  
}
