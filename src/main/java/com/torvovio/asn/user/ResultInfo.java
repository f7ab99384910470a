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
 * Class ResultInfo
**/
public class ResultInfo implements ASN1Type {

  /**
   * Null means the optional octet string is absent, and encode then leaves it out.
   */
  public byte[] pValue = null;
  public BigInteger iResult;

  public ResultInfo() {
  }


  /**
   * Constructs a copy of a given ResultInfo.
   * @param aResultInfo SEQUENCE to be copied.
   */
  public ResultInfo (ResultInfo aResultInfo) {
    // primitive type
    iResult = aResultInfo.iResult;
    // primitive type
    if (aResultInfo.pValue != null) {
      // pValue is copied so the new instance owns its bytes. iResult is shared, and BigInteger is
      // immutable.
      pValue = new byte[aResultInfo.pValue.length];
      System.arraycopy(aResultInfo.pValue, 0, pValue, 0, aResultInfo.pValue.length);
    }
  }


  /**
   * Encode this element.
   * @param p_enc ASN.1 encoder
   * @exception ASN1Exception
   */
  @Override
  public void encode(ASN1Encoder p_enc) throws ASN1Exception {
    int seq_nr = p_enc.encodeSequence();
    // primitive type
    p_enc.encodeInteger(iResult);
    // primitive type
    if (pValue != null) {
      // This implicit tag must match the one decode checks for, so change both together.
      p_enc.nextIsImplicit(ASN1Encoder.makeTag(2, 0));
      p_enc.encodeOctetString(pValue);
    }
    p_enc.endOf(seq_nr);
  }


  /**
    * Decode this element.
    * @param p_dec decoder
    * @exception ASN1Exception
    */
  @Override
  public void decode(ASN1Decoder p_dec) throws ASN1Exception {
    // Fields are read in the order encode writes them: the integer first, then the optional tagged
    // string.
    int seq_nr = p_dec.decodeSequence();
    // primitive type
    iResult = p_dec.decodeInteger();
    // primitive type
    if (!p_dec.nextIsOptional(ASN1Decoder.makeTag(2, 0))) {
      // Reached only when the tagged field is present. When it is absent, pValue is left
      // untouched, so a reused instance keeps its earlier value.
      p_dec.nextIsImplicit(ASN1Decoder.makeTag(2, 0));
      pValue = p_dec.decodeOctetString();
    }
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
    os.print("iResult = ");
    // A null iResult throws NullPointerException here.
    os.print(iResult.toString());
    os.println(',');
    if (pValue != null) {
      for (ii=0; ii<indent+2; ii++)
        os.print(' ');
      os.print("pValue = ");
      os.print(Hex.toString(pValue));
      os.println();
    }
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
