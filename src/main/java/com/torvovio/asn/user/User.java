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
 * Class User
**/
public class User implements ASN1Type {

  /**
   * Both fields are required. Encode writes both unconditionally, and the copy constructor reads
   * strName.length, so a null strName throws NullPointerException there.
   */
  public BigInteger iID;
  public byte[] strName;

  public User() {
  }


  /**
   * Constructs a copy of a given User.
   * @param aUser SEQUENCE to be copied.
   */
  public User (User aUser) {
    // primitive type
    iID = aUser.iID;
    // primitive type
    strName = new byte[aUser.strName.length];
    // strName is copied so the new User owns its bytes. iID is shared, and BigInteger is
    // immutable.
    System.arraycopy(aUser.strName, 0, strName, 0, aUser.strName.length);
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
    p_enc.encodeInteger(iID);
    // primitive type
    p_enc.encodeOctetString(strName);
    p_enc.endOf(seq_nr);
  }


  /**
    * Decode this element.
    * @param p_dec decoder
    * @exception ASN1Exception
    */
  @Override
  public void decode(ASN1Decoder p_dec) throws ASN1Exception {
    // Fields are read in the order encode writes them: the integer, then the octet string.
    int seq_nr = p_dec.decodeSequence();
    // primitive type
    iID = p_dec.decodeInteger();
    // primitive type
    strName = p_dec.decodeOctetString();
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
    os.print("iID = ");
    // A null iID throws NullPointerException here.
    os.print(iID.toString());
    os.println(',');
    for (ii=0; ii<indent+2; ii++)
      os.print(' ');
    os.print("strName = ");
    os.print(Hex.toString(strName));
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
