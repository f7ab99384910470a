package com.torvovio.asn.user;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.ibm.util.Hex;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

/**
 * Class XXXXX
**/
public class XXXXX implements ASN1Type {

  /**
   * Both fields are required. Encode writes both unconditionally, and the copy constructor reads
   * strValue.length, so a null strValue throws NullPointerException there.
   */
  public BigInteger iValue;
  public byte[] strValue;

  public XXXXX() {
  }


  /**
   * Constructs a copy of a given XXXXX.
   * @param aXXXXX SEQUENCE to be copied.
   */
  public XXXXX (XXXXX aXXXXX) {
    // primitive type
    iValue = aXXXXX.iValue;
    // primitive type
    strValue = new byte[aXXXXX.strValue.length];
    // strValue is copied so the new instance owns its bytes. iValue is shared, and BigInteger is
    // immutable.
    System.arraycopy(aXXXXX.strValue, 0, strValue, 0, aXXXXX.strValue.length);
  }


  /**
   * Encode this element.
   * @param p_enc ASN.1 encoder
   * @exception ASN1Exception
   */
  @Override
  public void encode(ASN1Encoder p_enc) throws ASN1Exception {
    // The layout is a SEQUENCE of INTEGER then OCTET STRING, and decode reads them in the same
    // order.
    int seq_nr = p_enc.encodeSequence();
    // primitive type
    p_enc.encodeInteger(iValue);
    // primitive type
    p_enc.encodeOctetString(strValue);
    p_enc.endOf(seq_nr);
  }


  /**
    * Decode this element.
    * @param p_dec decoder
    * @exception ASN1Exception
    */
  @Override
  public void decode(ASN1Decoder p_dec) throws ASN1Exception {
    int seq_nr = p_dec.decodeSequence();
    // primitive type
    iValue = p_dec.decodeInteger();
    // primitive type
    strValue = p_dec.decodeOctetString();
    p_dec.endOf(seq_nr);
  }


  /**
    * Print this element on given stream starting at given indentation.
    * @param os print stream
    * @param indent number of spaces ahead
    */
  public void print(PrintStream os, int indent) {
    int ii;
    os.println("{ -- SEQUENCE --");
    for (ii=0; ii<indent+2; ii++)
      os.print(' ');
    os.print("iValue = ");
    // A null iValue throws NullPointerException here.
    os.print(iValue.toString());
    os.println(',');
    for (ii=0; ii<indent+2; ii++)
      os.print(' ');
    os.print("strValue = ");
    os.print(Hex.toString(strValue));
    os.println();
    for (ii=0; ii<indent; ii++)
      os.print(' ');
    os.print('}');
  }


  /**
    * Print this element on given stream.
    * @param os print stream
    */
  public void print(PrintStream os) {
    print(os, 0);
  }


  /**
    * @return a string representation of this element.
    */
  @Override
  public String toString() {
    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    PrintStream ps = new PrintStream(baos);
    print(ps);
    ps.close();
    return baos.toString();
  }

}
