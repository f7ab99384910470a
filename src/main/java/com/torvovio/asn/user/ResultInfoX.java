package com.torvovio.asn.user;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

/**
 * Class ResultInfoX
**/
public class ResultInfoX implements ASN1Type {

  /**
   * Created up front so decode can fill it in place and encode never meets a null reference.
   */
  public ResultInfo iResult = new ResultInfo();

  public ResultInfoX() {
  }


  /**
   * Constructs a copy of a given ResultInfoX.
   * @param aResultInfoX SEQUENCE to be copied.
   */
  public ResultInfoX (ResultInfoX aResultInfoX) {
    // complex type 
    iResult = new ResultInfo(aResultInfoX.iResult);
  }


  /**
   * Encode this element.
   * @param p_enc ASN.1 encoder
   * @exception ASN1Exception
   */
  @Override
  public void encode(ASN1Encoder p_enc) throws ASN1Exception {
    // The ResultInfo SEQUENCE is wrapped in this outer SEQUENCE, so the encoding carries two
    // nested SEQUENCE headers.
    int seq_nr = p_enc.encodeSequence();
    // complex type 
    iResult.encode(p_enc);
    p_enc.endOf(seq_nr);
  }


  /**
    * Decode this element.
    * @param p_dec decoder
    * @exception ASN1Exception
    */
  @Override
  public void decode(ASN1Decoder p_dec) throws ASN1Exception {
    // Decodes into the existing iResult, so a field absent from the input keeps that object's
    // prior value.
    int seq_nr = p_dec.decodeSequence();
    // complex type
    iResult.decode(p_dec);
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
    // The nested fields are printed two spaces deeper. Its closing brace has no line break, and
    // the println below supplies it.
    iResult.print(os, indent+2);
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
